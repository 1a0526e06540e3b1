package com.jalnoren

import android.app.Activity
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.gson.Gson
import com.jalnoren.app.App
import com.jalnoren.bean.LocalADBean
import com.jalnoren.plugin.googlewebview.utils.AppListUtil
import com.jalnoren.plugin.videool.R
import com.jalnoren.plugin.videool.VideoolHost
import com.jalnoren.plugin.videool.manager.PauseAdController
import com.jalnoren.plugin.videool.manager.PrepareAdController
import com.jalnoren.plugin.videool.manager.RecommendManager
import com.jalnoren.plugin.videool.manager.VideoAdManager
import com.jalnoren.plugin.videool.widget.AdPrepareLayout
import com.jalnoren.plugins.pao.AdManagerPao
import com.jalnoren.plugins.pao.BBAdSystemPao
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/**
 * The start (not a test): does the host app's part for each job and prints what it shows.
 * Run with `mvn -B test -Dtest=HostExample [-Dexample.dir=example]`; the input files are read
 * from that folder.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    private val dir = File(System.getProperty("example.dir", "example"))
    private fun lines(name: String) = File(dir, name).readLines().map { it.trim() }.filter { it.isNotEmpty() }

    @Test
    fun run() {
        installedApps()
        videoAds()
    }

    /** J8: the host installs the apps named in apps.txt; the plug-in lists what is installed. */
    private fun installedApps() {
        for (name in lines("apps.txt")) {
            shadowOf(App.get().packageManager).installPackage(PackageInfo().apply { packageName = name })
        }
        println("J8 installed apps: ${AppListUtil.getInstalledApps()}")
    }

    /**
     * J13: the host's ad system stores ad data "16" (video_ad.json, its pasters' files written here)
     * and "22" (video_recommend.json); the player shows the pre paster, then the pause paster and
     * the recommendation; the child taps the pause paster and the parent confirms.
     */
    private fun videoAds() {
        VideoolHost.net(ConnectivityManager.TYPE_WIFI)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        val adJson = File(dir, "video_ad.json").readText().replace("{files}", App.get().filesDir.path)
        val ad = Gson().fromJson(adJson, LocalADBean::class.java)
        val folders = mapOf("1" to "pre_paster", "2" to "pause_paster", "3" to "bg_paster")
        for (m in ad.mvMaterialList) {
            val folder = File(ad.folderPath, folders.getValue(m.position)).apply { mkdirs() }
            File(folder, m.fileName + ".png").writeText("image")
            File(folder, m.fileName + ".mp3").writeText("audio")
        }
        BBAdSystemPao.setADData("16", adJson)
        BBAdSystemPao.setADData("22", File(dir, "video_recommend.json").readText())
        AdManagerPao.setMediaMvReOpen(true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity).also { activity.setContentView(it) }

        VideoAdManager.getInstance().loadAdData()
        println("J13 background paster: ${VideoAdManager.getInstance().bgImage}")
        val pre = PrepareAdController()
        pre.setListener(object : PrepareAdController.PrepareListener {
            override fun onAudioReady(layout: AdPrepareLayout, audioPath: String) {
                root.addView(layout)
                println("J13 pre paster shown, audio $audioPath")
            }

            override fun onFinished(layout: AdPrepareLayout?) {
                root.removeView(layout)
                println("J13 pre paster finished")
            }
        })
        pre.show(activity)
        println("J13 pre paster countdown: " + root.requireViewById<TextView>(R.id.tv_ad_pre_time).text)
        VideoolHost.idle(6)
        PauseAdController().show(root)
        println("J13 pause paster shown: ${root.requireViewById<View>(R.id.iv_ad_pau_img).isShown}")
        RecommendManager().apply { setLayoutListener { root.addView(it) } }.show(activity)
        println("J13 recommendation shown: ${root.requireViewById<View>(R.id.rel_video_recommend).isShown}")
        root.requireViewById<View>(R.id.iv_ad_pau_img).performClick()
        VideoolHost.answer(true)
        println("J13 tap on the pause paster, parent confirms: opened ${shadowOf(App.get()).nextStartedActivity?.dataString}")
        ShadowLog.getLogsForTag("AudioPlayer").forEach { println("J13 audio: ${it.msg}") }
        VideoolHost.analytics().forEach { println("J13 analytics: $it") }
    }
}
