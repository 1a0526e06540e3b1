package com.jalnoren

import android.app.Activity
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.jalnoren.app.App
import com.jalnoren.bean.WeMediaData
import com.jalnoren.plugin.googlewebview.utils.AppListUtil
import com.jalnoren.plugin.ninelogo.NineLogoDataSource
import com.jalnoren.plugin.ninelogo.R
import com.jalnoren.plugin.ninelogo.view.FlingViewPager
import com.jalnoren.plugin.ninelogo.view.LogoTagView
import com.jalnoren.plugin.ninelogo.view.NineLogoVerticalMainView
import com.jalnoren.plugin.ninelogo.view.SixLogoMainView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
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
        nineLogoWalls()
    }

    /** J8: the host installs the apps named in apps.txt; the plug-in lists what is installed. */
    private fun installedApps() {
        for (name in lines("apps.txt")) {
            shadowOf(App.get().packageManager).installPackage(PackageInfo().apply { packageName = name })
        }
        println("J8 installed apps: ${AppListUtil.getInstalledApps()}")
    }

    /**
     * J9, J10: the host hands the walls the apps in ninelogo.txt ("appKey tag image" a line), adds
     * each wall to an activity, taps the first icon and leaves through play / close.
     */
    private fun nineLogoWalls() {
        NineLogoDataSource.dataList = lines("ninelogo.txt").map { it.split(Regex("\\s+")).let { (key, tag, image) -> WeMediaData(key, image, tag) } }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val idle = { ms: Long -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)) }
        fun icon(root: View, i: Int) = root.requireViewById<LogoTagView>(root.resources.getIdentifier("nine_logo_icon$i", "id", root.context.packageName))
        fun show(root: View, slots: Int) = (1..slots).map { i ->
            val icon = icon(root, i)
            val badge = icon.requireViewById<ImageView>(R.id.ivTag).drawable?.let { shadowOf(it).createdFromResId }
            if (icon.visibility != View.VISIBLE) "$i=hidden" else "$i=" + mapOf(R.drawable.ic_google_logo_new to "new", R.drawable.ic_google_logo_hot to "hot")
                .getOrDefault(badge, "plain") + (if (icon.requireViewById<ImageView>(R.id.ivIcon).drawable == null) "(image loading)" else "")
        }
        fun tapFirst(root: View) = icon(root, 1).performClick().let { shadowOf(App.get()).nextStartedActivity?.dataString }

        val portrait = NineLogoVerticalMainView(activity) { println("J9 play released: exit runs") }
        activity.setContentView(portrait)
        idle(50)
        println("J9 portrait wall icons (slot=badge): ${show(portrait, 9)}")
        println("J9 tap icon 1 opens ${tapFirst(portrait)}")
        val play = portrait.requireViewById<View>(R.id.nine_logo_play_btn)
        play.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        play.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))

        val landscape = SixLogoMainView(activity) { println("J10 closed: exit runs") }
        activity.setContentView(landscape)
        idle(50)
        val pager = landscape.requireViewById<FlingViewPager>(R.id.view_pager)
        val pages = pager.adapter as FlingViewPager.ViewAdapter
        println("J10 landscape wall: ${pages.count} pager positions (pages + 2 loop copies), showing ${pager.currentItem}: ${show(pages.getViewAt(pager.currentItem), 6)}")
        landscape.requireViewById<View>(R.id.next_button).performClick()
        repeat(60) { idle(16); pager.computeScroll() }
        println("J10 after next, showing ${pager.currentItem}: ${show(pages.getViewAt(pager.currentItem), 6)}; tap icon 1 opens ${tapFirst(pages.getViewAt(pager.currentItem))}")
        landscape.requireViewById<View>(R.id.close_button).performClick()
    }
}
