package com.jalnoren

import android.app.Activity
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.jalnoren.app.App
import com.jalnoren.plugin.googlewebview.utils.AppListUtil
import com.jalnoren.plugin.videool.R
import com.jalnoren.plugin.videool.activity.FullScreenVideoActivity
import com.jalnoren.plugin.videool.model.VideoOlFullScreenViewModel.FullVideoData
import com.jalnoren.plugins.ad.AdManager
import com.jalnoren.utils.GameCallbackManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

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
        fullScreenVideo()
    }

    /** J8: the host installs the apps named in apps.txt; the plug-in lists what is installed. */
    private fun installedApps() {
        for (name in lines("apps.txt")) {
            shadowOf(App.get().packageManager).installPackage(PackageInfo().apply { packageName = name })
        }
        println("J8 installed apps: ${AppListUtil.getInstalledApps()}")
    }

    /**
     * J11: the game starts the full-screen screen on clip.mp4 with video_left.png / video_right.png
     * as its buttons, lets it play past 2 s, then taps the right (next) button.
     */
    private fun fullScreenVideo() {
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        val data = FullVideoData(File(dir, "clip.mp4").path, File(dir, "video_left.png").path,
            File(dir, "video_right.png").path, isHideAd = false)
        FullScreenVideoActivity.start(game, data)
        val screen = Robolectric.buildActivity(FullScreenVideoActivity::class.java,
            shadowOf(game).nextStartedActivity).setup().get()
        fun shown(id: Int) = screen.findViewById<View>(id).visibility == View.VISIBLE
        val time = screen.findViewById<TextView>(R.id.tv_time)
        var t = 0
        while (t++ < 2000 && time.text.toString() < "00:02") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        println("J11 playing at ${time.text}: loading=${shown(R.id.layLoading)} error=${shown(R.id.layError)} " +
            "buttons=${shown(R.id.ivBtnLeft)}/${shown(R.id.ivBtnRight)} banner=${screen.toString() in AdManager.banner.shown}")
        screen.findViewById<View>(R.id.ivBtnRight).performClick()
        println("J11 tapped right: result ${GameCallbackManager.getLastCallback()}, finishing=${screen.isFinishing}")
    }
}
