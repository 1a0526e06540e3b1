/*
 * Tests PurchaseButton, which sets the remove-ads image on an ImageView and handles its taps. If
 * not yet paid, a tap opens PurchaseActivity. Offline, it shows the network toast. Once paid, it
 * shows the owned image and its tip. Without the AdBase module or the billing plug-in, it leaves
 * the view alone. @Before registers both modules and the billing plug-in, and @After removes them
 * and clears the paid state, because ModuleManager, the plug-in field and BBPayHelper are
 * process-wide. The file also holds forgetLastTap, shared with CustomIconEnterManagerTest, which
 * uses reflection to set ClickUtils' private static lastClickTime to -1000.
 */
package com.jalnoren.plugin.magicview

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.ImageView
import com.jalnoren.app.App
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.plugin.magicview.purchases.PurchaseButton
import com.jalnoren.plugin.removeads.PluginRemoveAds
import com.jalnoren.plugin.removeads.activity.PurchaseActivity
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao
import com.jalnoren.utils.ClickUtils
import com.ralbetec.jalnoren.base.ModuleManager
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The fake clock restarts with each test: forget the last tap of an earlier one. */
fun forgetLastTap() = ClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1000L)

@RunWith(RobolectricTestRunner::class)
class PurchaseButtonTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val icon = ImageView(activity)

    // A minimal module whose only job is to be registered under the name "AdBase".
    private class AdBase(context: Context) : BaseAppModule<Any>(context) {
        override fun getModuleImpl() = this
        override fun init() {}
        override fun destroy() {}
        override fun desc() = "AdBase"
        override fun getModuleName() = "AdBase"
    }

    @Before
    fun host() {
        forgetLastTap()
        GooglePlayPurchasesPao.plugin = GooglePlayPurchasesPao.Plugin("$1")
        ModuleManager.register(AdBase(App.get()))
        ModuleManager.register(PluginRemoveAds(App.get()))
    }

    @After
    fun tearDown() {
        ModuleManager.unregister("AdBase")
        ModuleManager.unregister("RemoveAds")
        GooglePlayPurchasesPao.plugin = null
        BBPayHelper.setPaid(false)
    }

    // One second of fake time before the click gets past ClickUtils' repeat-tap guard; the click
    // at the end of buyTapOpensPurchaseScreen has no such wait and is dropped.
    private fun tap() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        icon.performClick()
    }

    @Test
    fun buyTapOpensPurchaseScreen() {
        PurchaseButton(icon).refresh()
        assertEquals(R.drawable.magic_view_purchase_btn, shadowOf(icon.drawable).createdFromResId)
        tap()
        assertEquals(PurchaseActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        icon.performClick()
        assertNull("a fast double tap is dropped", shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun offlineTapToastsInsteadOfOpening() {
        PurchaseButton(icon).refresh()
        val cm = App.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network is how the test makes the device offline.
        shadowOf(cm).setActiveNetworkInfo(null)
        tap()
        assertEquals(activity.getString(R.string.setting_net), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun ownedShowsOwnedImageAndTip() {
        BBPayHelper.setPaid(true)
        PurchaseButton(icon).refresh()
        assertEquals(R.drawable.magic_view_purchase_success, shadowOf(icon.drawable).createdFromResId)
        tap()
        assertEquals(activity.getString(R.string.magic_view_purchases_own_tip), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun inertWithoutAdModuleOrBillingPlugin() {
        // Two inert cases share one view: without AdBase but with the plug-in, and then with
        // AdBase but without the plug-in. Neither refresh may set a drawable or a click listener,
        // and even hide() leaves the view visible.
        ModuleManager.unregister("AdBase")
        PurchaseButton(icon).apply { refresh(); hide() }
        GooglePlayPurchasesPao.plugin = null
        ModuleManager.register(AdBase(App.get()))
        PurchaseButton(icon).refresh()
        assertNull(icon.drawable)
        assertFalse(icon.hasOnClickListeners())
        assertEquals(android.view.View.VISIBLE, icon.visibility)
    }
}
