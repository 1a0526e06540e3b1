/*
 * Runs the remove-ads plugin end to end under Robolectric. Each test registers and inits the
 * module and asks RemoveAdsPao to show, then follows the started intent into PurchaseActivity and
 * checks its bound layout. Price, purchase and reward outcomes are steered through shared statics:
 * GooglePlayPurchasesPao.plugin, the connectivity shadow and ConfigManager. For that reason
 * tearDown must destroy the module, unregister it and clear the plugin so that nothing carries
 * into the next test.
 */
package com.jalnoren.plugin.removeads

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import com.jalnoren.app.App
import com.jalnoren.config.ConfigManager
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.plugin.removeads.activity.PurchaseActivity
import com.jalnoren.plugin.removeads.databinding.LayoutRemoveAdsBinding
import com.jalnoren.plugin.removeads.help.RemoveInterstitialAdsHelper
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao
import com.jalnoren.plugins.pao.RemoveAdsPao
import com.ralbetec.jalnoren.base.ModuleManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PluginRemoveAdsTest {
    /**
     * JUnit builds a fresh test instance per test, so each test gets its own module, which
     * openPurchaseScreen registers and tearDown destroys.
     */
    private val module = PluginRemoveAds(App.get())

    @After
    fun tearDown() {
        module.destroy()
        // Undoes the register in openPurchaseScreen by the name "RemoveAds", and clearing the
        // plugin keeps a price set by one test from reaching the next.
        ModuleManager.unregister("RemoveAds")
        GooglePlayPurchasesPao.plugin = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The host activity must exist before show, because the intent is read back from the host's
     * shadow; register and init must come before show so the module can answer it.
     */
    private fun openPurchaseScreen(): PurchaseActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ModuleManager.register(module)
        module.init()
        RemoveAdsPao.show()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
    }

    private fun views(activity: Activity) =
        LayoutRemoveAdsBinding.bind(activity.findViewById<View>(R.id.layout_remove_ads)!!)

    @Test
    fun hostShowOpensPurchaseScreenLoadingUntilPriceAnswers() {
        // No plugin is set here, so no price arrives: the loading view stays visible and the price
        // text stays gone, while an event under the Analytics tag marks the screen as opened.
        val views = views(openPurchaseScreen())
        assertEquals(View.VISIBLE, views.vPriceLoading.visibility)
        assertEquals(View.GONE, views.tvNoAdsPrice.visibility)
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith("E56977B17_0A20_4DF7_9A54_B634B8250CF8") })
    }

    @Test
    fun buyOfflineToastsAndOnlineStaysUnpaid() {
        GooglePlayPurchasesPao.plugin = GooglePlayPurchasesPao.Plugin("$1.99")
        val activity = openPurchaseScreen()
        val views = views(activity)
        assertEquals(View.GONE, views.vPriceLoading.visibility)
        assertEquals("$1.99", views.tvNoAdsPrice.text.toString())
        val cm = App.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = cm.activeNetworkInfo
        // With no active network the click stops at the connectivity check and only toasts
        // setting_net; the saved network info is put back afterwards.
        shadowOf(cm).setActiveNetworkInfo(null)
        views.btnRemoveAds.performClick()
        assertEquals(activity.getString(R.string.setting_net), ShadowToast.getTextOfLatestToast())
        shadowOf(cm).setActiveNetworkInfo(online)
        // Online the click goes on to the purchase, whose answer needs the looper to run; the
        // failure toast replaces the network toast, nothing is paid and the screen stays open.
        views.btnRemoveAds.performClick()
        idle()
        assertEquals(activity.getString(R.string.remove_ads_purchase_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(BBPayHelper.isPaid())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun watchingAdsEarnsFreeTimeAndDisablesTheButton() {
        // One watched ad is enough; exemptTime is left out, so the default of 10 minutes applies.
        ConfigManager.getInstance().setConfig("matrix_Overseas_Reward_Remove_Ad_Config", """{"cumulativeNum":1}""")
        val activity = openPurchaseScreen()
        val views = views(activity)
        views.vWatchAd.performClick()
        idle()
        assertEquals(1, RemoveInterstitialAdsHelper.getWatchNum())
        assertTrue(module.isCanRemoveAds())
        // One second into the 10-minute countdown, 600 - 1 = 599 s shows as "09:59", and while the
        // free time runs the watch button is disabled and shows its unenabled label.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals("09:59", views.tvFreeTime.text.toString())
        assertEquals(View.VISIBLE, views.tvWatchAdFreeUnEnable.visibility)
        assertEquals(View.GONE, views.tvWatchAdFree.visibility)
        assertFalse(views.vWatchAd.isEnabled)
        // The close view finishes the purchase screen.
        activity.findViewById<View>(R.id.v_close)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
