package com.jalnoren

import android.app.Activity
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import com.jalnoren.app.App
import com.jalnoren.config.ConfigManager
import com.jalnoren.plugin.googlewebview.utils.AppListUtil
import com.jalnoren.plugin.removeads.PluginRemoveAds
import com.jalnoren.plugin.removeads.R
import com.jalnoren.plugin.removeads.activity.PurchaseActivity
import com.jalnoren.plugin.removeads.databinding.LayoutRemoveAdsBinding
import com.jalnoren.plugin.removeads.help.RemoveInterstitialAdsHelper
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao
import com.jalnoren.plugins.pao.RemoveAdsPao
import com.ralbetec.jalnoren.base.ModuleManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration
import java.util.Properties

/**
 * The start (not a test): does the host app's part for each job and prints what it shows.
 * Run with `mvn -B test -Dtest=HostExample [-Dexample.dir=example]`; the input files are read
 * from that folder.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    private val dir = File(System.getProperty("example.dir", "example"))
    private fun lines(name: String) = File(dir, name).readLines().map { it.trim() }.filter { it.isNotEmpty() }

    private val hostActivity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Test
    fun run() {
        ShadowLog.stream = System.out
        // the host's remote config: one file a key in config/
        File(dir, "config").listFiles()?.forEach { ConfigManager.getInstance().setConfig(it.nameWithoutExtension, it.readText()) }
        installedApps()
        removeAds()
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** J1-J3: the host loads the billing plug-in and the remove-ads module; the module opens its screen. */
    private fun removeAds() {
        val billing = Properties().apply { File(dir, "billing.properties").reader().use { load(it) } }
        GooglePlayPurchasesPao.plugin = GooglePlayPurchasesPao.Plugin(billing.getProperty("noAdsPrice"))
        val module = PluginRemoveAds(App.get())
        ModuleManager.register(module)
        module.init()
        hostActivity
        RemoveAdsPao.show()
        val intent = shadowOf(hostActivity).nextStartedActivity
        val screen = Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
        val views = LayoutRemoveAdsBinding.bind(screen.findViewById<View>(R.id.layout_remove_ads)!!)
        println("J3 purchase screen: ${screen.localClassName}, price ${views.tvNoAdsPrice.text}")
        repeat(RemoveInterstitialAdsHelper.getWatchNumInUse()) {
            views.vWatchAd.performClick()
            idle(0)
        }
        idle(1)
        println("J2 after the reward videos: can remove ads ${module.isCanRemoveAds()}, free time ${views.tvFreeTime.text}, " +
            "watch button enabled ${views.vWatchAd.isEnabled}")
        module.destroy()
    }

    /** J8: the host installs the apps named in apps.txt; the plug-in lists what is installed. */
    private fun installedApps() {
        for (name in lines("apps.txt")) {
            shadowOf(App.get().packageManager).installPackage(PackageInfo().apply { packageName = name })
        }
        println("J8 installed apps: ${AppListUtil.getInstalledApps()}")
    }
}
