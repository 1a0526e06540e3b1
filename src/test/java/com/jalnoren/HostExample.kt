package com.jalnoren

import android.app.Activity
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.jalnoren.app.App
import com.jalnoren.config.ConfigManager
import com.jalnoren.plugin.googlewebview.utils.AppListUtil
import com.jalnoren.plugin.magicview.customicon.CustomIconEnterManager
import com.jalnoren.plugin.magicview.dl.ServiceHolder
import com.jalnoren.plugin.magicview.purchases.PurchaseButton
import com.jalnoren.plugin.removeads.PluginRemoveAds
import com.jalnoren.plugin.removeads.R
import com.jalnoren.plugin.removeads.activity.PurchaseActivity
import com.jalnoren.plugin.removeads.databinding.LayoutRemoveAdsBinding
import com.jalnoren.plugin.removeads.help.RemoveInterstitialAdsHelper
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao
import com.jalnoren.plugins.pao.RemoveAdsPao
import com.jalnoren.server.MagicViewServer
import com.jalnoren.widget.loading.InterstitialAdLoadingLayout
import com.ralbetec.jalnoren.base.ModuleManager
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule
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
        magicView()
    }

    private fun awaitMain(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!until() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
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

    /** J4-J7: the home screen's purchase button and push icon, a feedback post, the loading view. */
    private fun magicView() {
        ModuleManager.register(object : BaseAppModule<Any>(App.get()) {
            override fun getModuleImpl() = this
            override fun init() {}
            override fun destroy() {}
            override fun desc() = "AdBase"
            override fun getModuleName() = "AdBase"
        })
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        val buttonView = ImageView(home)
        val iconView = ImageView(home)
        val loading = InterstitialAdLoadingLayout(home)
        home.setContentView(LinearLayout(home).apply {
            addView(buttonView, 120, 60)
            addView(iconView, 64, 64)
            addView(loading)
        })
        val button = PurchaseButton(buttonView)
        button.refresh()
        idle(1)
        buttonView.performClick()
        println("J4 purchase button: tap opened ${shadowOf(home).nextStartedActivity?.component?.shortClassName}")
        val icon = CustomIconEnterManager(iconView)
        icon.showIcon()
        awaitMain { iconView.visibility == View.VISIBLE }
        idle(1)
        iconView.performClick()
        println("J5 push icon visible ${iconView.visibility == View.VISIBLE}, tap opened ${shadowOf(App.get()).nextStartedActivity?.dataString}")
        val server = MagicViewServer(0, File(dir, "bus_icon.json").path).apply { start() }
        val form = Properties().apply { File(dir, "feedback.properties").reader().use { load(it) } }
        val url = "http://localhost:${server.port}/"
        val answer = ServiceHolder.getService().submitFeedback(url + "feedback", form.getProperty("equip_id"), form.getProperty("tel"),
            form.getProperty("equip_name"), form.getProperty("contact"), form.getProperty("wrong_type"), form.getProperty("suggest_discrib"),
            form.getProperty("app_name"), form.getProperty("version"), form.getProperty("system_version"), form.getProperty("date")).blockingFirst()
        val busIcon = ServiceHolder.getService().getBusIconData(url + "bus/icon").blockingFirst()
        println("J6 feedback answered ${answer.code()}, server got ${server.lastFeedback}; bus icon answered ${busIcon.code()}")
        server.stop()
        loading.showLoading()
        val shown = loading.visibility == View.VISIBLE
        loading.hideLoading()
        println("J7 loading shown $shown, hidden ${loading.visibility == View.GONE}")
    }
}
