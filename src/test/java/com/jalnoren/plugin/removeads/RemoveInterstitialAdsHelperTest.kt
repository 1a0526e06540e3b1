/*
 * Checks RemoveInterstitialAdsHelper, which counts watched rewards against cumulativeNum. Once the
 * count is reached it runs a countdown of exemptTime minutes, with ticks and the finish reported
 * to a single listener. refreshConfig reads the config and resumes any stored countdown. The
 * values in use stay fixed while time is earned. When the countdown ends, the count and the stored
 * time are reset. State lives in the helper and in SpUtil, so release runs after each test.
 */
package com.jalnoren.plugin.removeads

import android.os.Looper
import com.jalnoren.config.ConfigManager
import com.jalnoren.plugin.removeads.help.RemoveInterstitialAdsHelper
import com.jalnoren.utils.SpUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RemoveInterstitialAdsHelperTest {
    private val ticks = mutableListOf<String>()
    private var finished = false

    /**
     * Writes both keys the helper reads: the number of rewards to watch and the minutes of free
     * time.
     */
    private fun config(num: Int, minutes: Int) = ConfigManager.getInstance()
        .setConfig("matrix_Overseas_Reward_Remove_Ad_Config", """{"cumulativeNum":$num,"exemptTime":$minutes}""")

    private fun listen() = RemoveInterstitialAdsHelper.setListener(object : RemoveInterstitialAdsHelper.CountDownListener {
        override fun onTick(time: String) { ticks += time }
        override fun onFinish() { finished = true }
    })

    /**
     * Advancing the main looper's clock is what drives the countdown ticks.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @After
    fun release() = RemoveInterstitialAdsHelper.release()

    @Test
    fun rewardsEarnCountdownThatTicksAndResets() {
        config(2, 1)
        RemoveInterstitialAdsHelper.refreshConfig()
        listen()
        RemoveInterstitialAdsHelper.onRewardWatched()
        assertFalse(RemoveInterstitialAdsHelper.isCanRemoveAds())
        RemoveInterstitialAdsHelper.onRewardWatched()
        assertTrue(RemoveInterstitialAdsHelper.isCanRemoveAds())
        // With 1 minute earned, one second later the tick reads 60 - 1 = 59 s, "00:59".
        idle(1)
        assertEquals("00:59", ticks.last())
        // The remaining time runs out, so the finish resets the watch count to 0 and stores 0 as
        // the exempt time; the default of -1 would show the key missing instead.
        idle(60)
        assertTrue(finished)
        assertFalse(RemoveInterstitialAdsHelper.isCanRemoveAds())
        assertEquals(0, RemoveInterstitialAdsHelper.getWatchNum())
        assertEquals(0L, SpUtil.getLong("WATCH_REWARD_VIDEO_TO_REMOVE_ADS_EXEMPT_TIME", -1))
    }

    @Test
    fun defaultsAndHoursInTheText() {
        RemoveInterstitialAdsHelper.refreshConfig()
        // With no config set, 2 rewards and 10 minutes are used.
        assertEquals(2, RemoveInterstitialAdsHelper.getWatchNumInUse())
        assertEquals(10, RemoveInterstitialAdsHelper.getExemptTimeInUse())
        config(1, 90)
        RemoveInterstitialAdsHelper.refreshConfig()
        listen()
        RemoveInterstitialAdsHelper.onRewardWatched()
        idle(1)
        // Times of an hour or more gain an hour field: 90 × 60 - 1 = 5399 s is "01:29:59".
        assertEquals("01:29:59", ticks.last())
    }

    @Test
    fun restartResumesStoredTime() {
        config(1, 10)
        RemoveInterstitialAdsHelper.refreshConfig()
        RemoveInterstitialAdsHelper.onRewardWatched()
        // 120 s pass before release drops the listener and the timer; the stored end time
        // survives, so refreshConfig resumes from 600 - 120 - 1 = 479 s, "07:59".
        idle(120)
        RemoveInterstitialAdsHelper.release()
        listen()
        RemoveInterstitialAdsHelper.refreshConfig()
        idle(1)
        assertEquals("07:59", ticks.last())
    }

    @Test
    fun refreshWhileEarnedKeepsInUseValues() {
        config(1, 10)
        RemoveInterstitialAdsHelper.refreshConfig()
        RemoveInterstitialAdsHelper.onRewardWatched()
        // A new config while time is earned does not replace the values in use.
        config(3, 5)
        RemoveInterstitialAdsHelper.refreshConfig()
        assertEquals(1, RemoveInterstitialAdsHelper.getWatchNumInUse())
        assertEquals(10, RemoveInterstitialAdsHelper.getExemptTimeInUse())
    }

    @Test
    fun loweredCumulativeNumEarnsAtOnce() {
        config(3, 10)
        RemoveInterstitialAdsHelper.refreshConfig()
        RemoveInterstitialAdsHelper.onRewardWatched()
        RemoveInterstitialAdsHelper.onRewardWatched()
        assertFalse(RemoveInterstitialAdsHelper.isCanRemoveAds())
        // Lowering cumulativeNum to the 2 rewards already watched earns the time at refresh
        // without another watch, and the count stays at 2.
        config(2, 10)
        RemoveInterstitialAdsHelper.refreshConfig()
        assertTrue(RemoveInterstitialAdsHelper.isCanRemoveAds())
        assertEquals(2, RemoveInterstitialAdsHelper.getWatchNum())
    }
}
