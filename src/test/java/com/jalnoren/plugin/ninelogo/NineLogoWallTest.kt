/*
 * Tests the two app walls: NineLogoVerticalMainView, a portrait view with nine slots, and
 * SixLogoMainView, a landscape pager of six-slot pages with a loop copy at each end. Both read
 * NineLogoDataSource.dataList and call the given exit Runnable. show() sets the data, builds the
 * wall, makes it the activity's content and idles 50 ms; items(n) makes app keys app1 to appN with
 * tags cycling "1", "2", "0". The tests cover badges, the store page a tap opens, the play
 * button's pulse animations, exit and removal, paging with next, previous and auto-scroll, the
 * configured background, a short last page and empty data.
 */
package com.jalnoren.plugin.ninelogo

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.jalnoren.app.App
import com.jalnoren.app.AppGlobal
import com.jalnoren.bean.WeMediaData
import com.jalnoren.config.ConfigManager
import com.jalnoren.plugin.ninelogo.view.FlingViewPager
import com.jalnoren.plugin.ninelogo.view.LogoTagView
import com.jalnoren.plugin.ninelogo.view.NineLogoVerticalMainView
import com.jalnoren.plugin.ninelogo.view.SixLogoMainView
import com.opensource.svgaplayer.SVGAImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NineLogoWallTest {
    private lateinit var activity: Activity
    /**
     * Counts calls of the exit Runnable; JUnit makes a new instance for each test, so every test
     * starts at 0.
     */
    private var exits = 0
    private val exit = Runnable { exits++ }

    @Before
    fun setUp() {
        // Media played by the walls reports a length of 1000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        AppGlobal.preLoadEngine = false
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun items(n: Int) = (1..n).map {
        // it % 3 gives app1 tag "1", app2 tag "2" and app3 tag "0"; the asserts expect the new
        // badge, the hot badge and no badge for them. Only app1's image is a local resource path,
        // and it is the only slot checked for a drawable.
        WeMediaData("app$it", if (it == 1) "res/img/nine_logo_sample.png" else "http://127.0.0.1:9/icon$it.png", "${it % 3}")
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun <T : View> show(data: List<WeMediaData>?, wall: () -> T): T {
        NineLogoDataSource.dataList = data
        return wall().also { activity.setContentView(it); idle(50) }
    }

    private fun icon(root: View, i: Int): LogoTagView =
        root.requireViewById(root.resources.getIdentifier("nine_logo_icon$i", "id", root.context.packageName))

    private fun tagOf(icon: LogoTagView) =
        icon.requireViewById<ImageView>(R.id.ivTag).drawable?.let { shadowOf(it).createdFromResId }

    /** Taps the icon and returns the app key of the store page it opened. */
    private fun tap(icon: LogoTagView): String? {
        icon.performClick()
        // The store page's "id" query parameter is the tapped item's app key.
        return shadowOf(App.get()).nextStartedActivity.data?.getQueryParameter("id")
    }

    /**
     * 60 steps of 16 ms fake time, each followed by computeScroll, let the pager's scroller
     * settle.
     */
    private fun settle(pager: FlingViewPager) = repeat(60) { idle(16); pager.computeScroll() }

    /**
     * A bare touch event at (0,0) with time 0 is enough to reach the play button's touch handling.
     */
    private fun touch(view: View, action: Int) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))

    @Test
    fun portraitWallBindsNineIconsAndPlayExits() {
        AppGlobal.preLoadEngine = true
        val wall = show(items(10)) { NineLogoVerticalMainView(activity, exit) }

        assertNotNull(icon(wall, 1).requireViewById<ImageView>(R.id.ivIcon).drawable)
        assertEquals(R.drawable.ic_google_logo_new, tagOf(icon(wall, 1)))
        assertEquals(R.drawable.ic_google_logo_hot, tagOf(icon(wall, 2)))
        assertNull(tagOf(icon(wall, 3)))
        // Ten items are given but only nine slots exist; slot 9 holds app9.
        assertEquals("app9", (icon(wall, 9).tag as WeMediaData).appKey)
        assertEquals("app4", tap(icon(wall, 4)))
        var waited = 0
        // Polls up to 100 times, 10 ms of real time each, for an Analytics log naming app9, the
        // last slot bound; the log arrives off the main looper.
        while (ShadowLog.getLogsForTag("Analytics").none { it.msg.contains("[app9]") } && waited++ < 100) Thread.sleep(10)
        assertTrue(waited < 100)
        assertTrue(wall.requireViewById<SVGAImageView>(R.id.bird_svga).isAnimating)
        assertTrue(wall.requireViewById<SVGAImageView>(R.id.qiqi_svga).isAnimating)

        val play = wall.requireViewById<View>(R.id.nine_logo_play_btn)
        // No pulse at first, then one more animation for each 3600 ms of fake time.
        assertTrue(shadowOf(play).animations.isEmpty())
        idle(3600)
        assertEquals(1, shadowOf(play).animations.size)
        idle(3600)
        assertEquals(2, shadowOf(play).animations.size)
        // ACTION_DOWN alone does not exit; ACTION_UP runs exit once and takes the wall out of its
        // parent.
        touch(play, MotionEvent.ACTION_DOWN)
        assertEquals(0, exits)
        touch(play, MotionEvent.ACTION_UP)
        assertEquals(1, exits)
        assertNull(wall.parent)
    }

    @Test
    fun landscapeWallPagesTwelveItemsScrollsWhileIdleAndCloses() {
        AppGlobal.preLoadEngine = true
        // With wallViewHideSvga set, the landscape wall hides its qiqi animation.
        ConfigManager.getInstance().setConfig("CommonConfig", "{\"wallViewHideSvga\":true}")
        val wall = show(items(14)) { SixLogoMainView(activity, exit) }
        val pager = wall.requireViewById<FlingViewPager>(R.id.view_pager)
        val adapter = pager.adapter as FlingViewPager.ViewAdapter

        // 14 items give 4 positions: two real pages of six, holding app1 to app12, plus a loop
        // copy at each end; app13 and app14 get no slot.
        assertEquals(4, adapter.count)
        // The pager starts on position 1, the first real page.
        assertEquals(1, pager.currentItem)
        assertEquals("app6", tap(icon(adapter.getViewAt(1), 6)))
        assertEquals(View.GONE, wall.requireViewById<View>(R.id.qiqi_svga).visibility)

        val next = wall.requireViewById<View>(R.id.next_button)
        // Two quick next taps move only one page, to position 2.
        next.performClick()
        next.performClick()
        settle(pager)
        assertEquals(2, pager.currentItem)
        assertEquals("app12", tap(icon(adapter.getViewAt(2), 6)))

        // Next from the last real page wraps to position 1.
        next.performClick()
        settle(pager)
        assertEquals(1, pager.currentItem)

        // The auto-scroll timer runs on real time, so the test sleeps 5.3 s of wall-clock time;
        // afterwards the pager has moved from 1 to 2.
        Thread.sleep(5300)
        idle(10)
        settle(pager)
        assertEquals(2, pager.currentItem)

        wall.requireViewById<View>(R.id.close_button).performClick()
        assertEquals(1, exits)
        assertNull(wall.parent)
        // the removed wall's timer is stopped
        assertNull(FlingViewPager::class.java.getDeclaredField("autoScrollDisposable").apply { isAccessible = true }.get(pager))
    }

    @Test
    fun landscapeWallShowsConfiguredBackgroundAndPages() {
        // A real 5x7 PNG is used for both background keys.
        val bg = File(activity.cacheDir, "wall_bg.png")
        bg.outputStream().use { Bitmap.createBitmap(5, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        ConfigManager.getInstance().setConfig("WALL_VIEW_BG", "{\"bg\":\"${bg.path}\",\"tbBg\":\"${bg.path}\"}")
        val wall = show(items(8)) { SixLogoMainView(activity, exit) }
        val image = wall.requireViewById<ImageView>(R.id.background_image)
        val configured = { shadowOf(image.drawable).createdFromResId != R.drawable.wall_view_bg }
        val end = System.currentTimeMillis() + 10000
        // Waits up to 10 s of wall-clock time for the configured image to replace wall_view_bg.
        while (!configured() && System.currentTimeMillis() < end) idle(20)

        assertTrue(configured())
        // 8 items make two real pages, the second one short, plus two loop copies: 4 positions.
        assertEquals(4, wall.requireViewById<FlingViewPager>(R.id.view_pager).adapter!!.count)
    }

    @Test
    fun shortLastPageHidesEmptySlotsAndBackSettlesOnIt() {
        val wall = show(items(8)) { SixLogoMainView(activity, exit) }
        val pager = wall.requireViewById<FlingViewPager>(R.id.view_pager)
        val adapter = pager.adapter as FlingViewPager.ViewAdapter

        // Previous from position 1 wraps to position 2, the last real page.
        wall.requireViewById<View>(R.id.previous_button).performClick()
        settle(pager)
        assertEquals(2, pager.currentItem)
        // Position 0 is the loop copy of the last page; both it and position 2 show app7 and app8
        // in slots 1 and 2 (8 = 6 + 2) and hide slots 3 to 6.
        for (copyOrReal in listOf(0, 2)) {
            val page = adapter.getViewAt(copyOrReal)
            assertEquals(listOf(true, true, false, false, false, false), (1..6).map { icon(page, it).visibility == View.VISIBLE })
            assertEquals("app8", tap(icon(page, 2)))
        }
    }

    @Test
    fun emptyDataLeavesWallsEmptyButExitable() {
        // With null data the portrait slots stay unbound; ACTION_UP still runs exit, but this wall
        // stays in its parent, unlike the wall with data.
        val portrait = show(null) { NineLogoVerticalMainView(activity, exit) }
        assertNull(icon(portrait, 1).tag)
        touch(portrait.requireViewById(R.id.nine_logo_play_btn), MotionEvent.ACTION_UP)
        assertEquals(1, exits)
        assertNotNull(portrait.parent)

        // An empty list gives a pager with 0 positions and no loop copies; close still runs exit.
        val landscape = show(emptyList()) { SixLogoMainView(activity, exit) }
        assertEquals(0, landscape.requireViewById<FlingViewPager>(R.id.view_pager).adapter!!.count)
        landscape.requireViewById<View>(R.id.close_button).performClick()
        assertEquals(2, exits)
    }
}
