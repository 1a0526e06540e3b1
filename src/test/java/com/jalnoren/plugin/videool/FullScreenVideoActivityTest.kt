/*
 * Plays FullScreenVideoActivity as a game host would and reads each result the host is given from
 * the "GameCallback" log tag. As asserted here, a full playback reports "0", right "1", left "2"
 * and back "3". After a load failure, left, right and back report "-1", "-2" and "-3". Presses
 * within the first two seconds are ignored. Only the first report counts, and it finishes the
 * activity. The player loads on real threads, so waiting mixes looper time with real sleeps.
 */
package com.jalnoren.plugin.videool

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.jalnoren.plugin.videool.activity.FullScreenVideoActivity
import com.jalnoren.plugin.videool.model.VideoOlFullScreenViewModel.FullVideoData
import com.jalnoren.plugins.ad.AdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FullScreenVideoActivityTest {
    private companion object {
        /**
         * Stands in for the back key in press; 0 is never a resource id, so it cannot clash with a
         * view id.
         */
        const val BACK = 0
    }

    /**
     * The clip comes from the test resources, and !! fails the test at once if it is missing.
     */
    private val clip = File(javaClass.getResource("/videool/clip.mp4")!!.toURI()).path

    /** The values reported to the game host, in order. */
    private fun results() = ShadowLog.getLogsForTag("GameCallback").map { it.msg.substringAfter("=") }

    /** The host's part: FullScreenVideoActivity.start from its own activity, then the screen runs. */
    private fun open(path: String, hideAd: Boolean = true): FullScreenVideoActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        FullScreenVideoActivity.start(host, FullVideoData(path, null, null, hideAd))
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(FullScreenVideoActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper on (ExoPlayer loads on real threads) until [done] or [maxMs] pass. */
    private fun idle(maxMs: Long, done: () -> Boolean = { false }) {
        // Each step moves looper time on by 20 ms and sleeps 5 ms of real time for the player
        // threads; t counts looper time, so idle(2100) takes at most 105 steps.
        var t = 0L
        while (t < maxMs && !done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
            t += 20
        }
    }

    private fun FullScreenVideoActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun openFailed(): FullScreenVideoActivity =
        open("/missing/clip.mp4").also { a -> idle(5000) { a.shown(R.id.layError) } }

    @Test
    fun goodVideoPlaysToTheEndAndReportsComplete() {
        val a = open(clip)
        // Waits up to 15 s for the clip to end and report.
        idle(15000) { results().isNotEmpty() }
        assertEquals(listOf("0"), results())
        assertFalse(a.shown(R.id.layLoading))
        assertTrue(a.shown(R.id.playerView))
        assertTrue(a.isFinishing)
    }

    /** Taps the view [id], or presses back for [BACK]. */
    private fun press(a: FullScreenVideoActivity, id: Int) {
        if (id == BACK) a.onBackPressed() else a.findViewById<View>(id).performClick()
    }

    @Test
    fun leftIsPreviousRightIsNext() {
        for ((id, code) in listOf(R.id.ivBtnLeft to "2", R.id.ivBtnRight to "1")) {
            ShadowLog.clear()
            val a = open(clip)
            // 2100 ms gets past the two-second guard, so the press is taken.
            idle(2100)
            press(a, id)
            assertEquals(listOf(code), results())
        }
    }

    @Test
    fun backWithinTwoSecondsIsIgnoredAndOnlyTheFirstReportCounts() {
        val a = open(clip)
        // A back press before two seconds is dropped: nothing is reported and the screen stays.
        press(a, BACK)
        assertTrue(results().isEmpty())
        assertFalse(a.isFinishing)
        idle(2100)
        press(a, BACK)
        // The back report already finished the screen, so this later right tap adds nothing.
        press(a, R.id.ivBtnRight)
        assertEquals(listOf("3"), results())
        assertTrue(a.isFinishing)
    }

    @Test
    fun failedVideoShowsErrorAndButtonsReportErrorCodes() {
        for ((id, code) in listOf(R.id.ivBtnLeft to "-1", R.id.ivBtnRight to "-2", BACK to "-3")) {
            ShadowLog.clear()
            val a = openFailed()
            assertTrue(a.shown(R.id.layError))
            assertFalse(a.shown(R.id.layLoading))
            idle(2100)
            press(a, id)
            assertEquals(listOf(code), results())
        }
    }

    @Test
    fun retryThatFailsAgainReportsNextError() {
        val a = openFailed()
        idle(2100)
        // Tapping the error layer retries: loading shows again, and when the missing file fails a
        // second time "-2" is reported without any button press.
        press(a, R.id.layError)
        assertTrue(a.shown(R.id.layLoading))
        assertFalse(a.shown(R.id.layError))
        idle(5000) { results().isNotEmpty() }
        assertEquals(listOf("-2"), results())
    }

    @Test
    fun controlBarShowsOnTouchPausesAndHidesItself() {
        val a = open(clip)
        idle(5000) { !a.shown(R.id.layLoading) }
        // Touch down shows the control bar; tapping iv_play pauses playback.
        touch(a, MotionEvent.ACTION_DOWN)
        assertTrue(a.shown(R.id.layoutControlBar))
        press(a, R.id.iv_play)
        touch(a, MotionEvent.ACTION_UP)
        // After touch up the bar stays for about 3 s: it is still shown at 2900 ms and gone by
        // 3100 ms.
        idle(2900)
        assertTrue(a.shown(R.id.layoutControlBar))
        idle(200)
        assertFalse(a.shown(R.id.layoutControlBar))
        // Playback is paused, so 4 more seconds bring no end report.
        idle(4000)
        assertTrue("paused: no end reported", results().isEmpty())
    }

    @Test
    @Config(qualifiers = "w960dp-h600dp-land-mdpi")
    fun bannerShowsOnALargeScreenUnlessHidden() {
        val shown = open(clip, hideAd = false)
        val hidden = open(clip, hideAd = true)
        assertTrue(AdManager.banner.shown.contains(shown.toString()))
        assertFalse(AdManager.banner.shown.contains(hidden.toString()))
    }

    private fun touch(a: Activity, action: Int) {
        // Down time and event time are the same instant; the last argument is the meta state, 0.
        val now = SystemClock.uptimeMillis()
        a.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100f, 100f, 0))
    }
}
