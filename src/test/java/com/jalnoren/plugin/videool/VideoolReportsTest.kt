/*
 * Robolectric tests of the videool reporting paths: the traffic check on mobile data, the movie
 * result sent through GameCallbackManager, and the analytics events of VideoPlayAnalytics and
 * AnalysisHelper. Analytics events are read from the "Analytics" log tag through VideoolHost. Each
 * message holds an event id followed by its values in brackets. VideoolHost also sets the network
 * type, opens an activity and taps dialog buttons.
 */
package com.jalnoren.plugin.videool

import android.net.ConnectivityManager
import com.jalnoren.bean.OpenAppBean
import com.jalnoren.listeners.VerifyListener
import com.jalnoren.plugin.videool.VideoolHost.activity
import com.jalnoren.plugin.videool.VideoolHost.analytics
import com.jalnoren.plugin.videool.VideoolHost.answer
import com.jalnoren.plugin.videool.VideoolHost.net
import com.jalnoren.plugin.videool.analysis.AnalysisConstants
import com.jalnoren.plugin.videool.analysis.AnalysisHelper
import com.jalnoren.plugin.videool.analysis.VideoPlayAnalytics
import com.jalnoren.plugin.videool.manager.MovieCallbackHelper
import com.jalnoren.plugin.videool.manager.TrafficVerifyManager
import com.jalnoren.utils.GameCallbackManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoolReportsTest {

    /**
     * Keeps messages that start with the event id and returns the bracketed text, so "id [v1_65]"
     * gives "v1_65".
     */
    private fun values(eventId: String) =
        analytics().filter { it.startsWith(eventId) }.map { it.substringAfter(" [").removeSuffix("]") }

    @Test
    fun trafficCheckOnlyOnMobileDataUntilItPasses() {
        // Opening an activity resumes it, and the App stub keeps it as curActivity.
        activity()
        // The verified flag is static, so it is cleared before the check.
        TrafficVerifyManager.setVerified(false)
        net(ConnectivityManager.TYPE_WIFI)
        assertFalse(TrafficVerifyManager.needsVerify())
        net(ConnectivityManager.TYPE_MOBILE)
        // The check is needed on mobile data but not on Wi-Fi.
        assertTrue(TrafficVerifyManager.needsVerify())
        val answers = mutableListOf<String>()
        val listener = object : VerifyListener {
            override fun verifySuccessful() {
                answers += "ok"
            }

            override fun verifyFailure(isCanBack: Boolean) {
                answers += "failed $isCanBack"
            }
        }
        TrafficVerifyManager.showVerify(1, listener)
        answer(false)
        assertTrue(TrafficVerifyManager.needsVerify())
        TrafficVerifyManager.showVerify(1, listener)
        answer(true)
        assertFalse(TrafficVerifyManager.needsVerify())
        // Cancel calls verifyFailure(true) and leaves the check pending; OK calls
        // verifySuccessful, and after that no check is needed even on mobile data.
        assertEquals(listOf("failed true", "ok"), answers)
    }

    @Test
    fun movieResultSendsItsCode() {
        MovieCallbackHelper.sendPlayMovieResult(MovieCallbackHelper.CODE_DONE)
        // CODE_DONE is sent as "1" along with the callback name and the "ok" key.
        assertEquals(listOf("PLAY_MOVIE_CALLBACK", "GLOBAL_PLAY_MOVIE_OK", "1"), GameCallbackManager.getLastCallback())
    }

    @Test
    fun playStatusCodesAndOnePlayItemPerStatisticsStart() {
        for ((loaded, started) in listOf(false to false, true to false, false to true, true to true)) {
            VideoPlayAnalytics().apply {
                if (loaded) setPrepareStatistics()
                if (started) issetPlayVideo()
                setPlayStatus()
            }
        }
        // Neither step gives "3", prepare only gives "1", play only gives "2", and both give "4".
        assertEquals(listOf("3", "1", "2", "4"), values("adf59fd5-6e20-4c0b-babc-8ba1e1a387fa"))

        val play = VideoPlayAnalytics()
        play.setPlayVideo("v1", 1000)
        play.setPlayStatistics()
        play.setPlayVideo("v1", 65400)
        play.setPlayVideo("v1", 70000)
        play.setPlayVideoList()
        assertEquals(listOf("v1"), values("878a14f036134fa19e5586be0d60dd87"))
        assertEquals(listOf("v1_65"), values("fc09858f-d032-4435-acfd-bb570a8a88ee"))
        // Each event holds a single entry built from the 65400 call, the first after
        // setPlayStatistics; 65400 becomes 65, whole seconds with the fraction dropped. The list
        // event adds the count 1 before that entry.
        assertEquals(listOf("1, v1_65"), values("8e12246e-7994-4369-9e5b-63d422755835"))
    }

    @Test
    fun durationIsReportedOnceAfterAWholeSecond() {
        AnalysisHelper.startTimer()
        // A call before one second has passed reports nothing.
        AnalysisHelper.reportDuration()
        Thread.sleep(1100)
        AnalysisHelper.reportDuration()
        AnalysisHelper.reportDuration()
        // After 1100 ms, the first call reports "1" and the next reports nothing.
        assertEquals(listOf("1"), values(AnalysisConstants.EventKeys.durationKey))
        net(ConnectivityManager.TYPE_MOBILE)
        AnalysisHelper.reportNetwork()
        net(null)
        AnalysisHelper.reportNetwork()
        // Mobile data gives "数据网络" and no network gives "无网络".
        assertEquals(listOf("数据网络", "无网络"), values(AnalysisConstants.NetworkKeys.networkTypeKey))
    }

    @Test
    fun eventListsKeepTheirOrderAndIds() {
        val bean = OpenAppBean("https://example.com", "com.example.app", "App").apply {
            adId = "ad1"
            describe = "3-6岁"
            pushId = "p1"
        }
        val ad = AnalysisHelper.buildPausePasterEvents(bean)
        // Eight events: statuses 1 to 4, each with apiTag 1 and then 3. ad[3] is status 2 with
        // apiTag 3, and its str1 is the status-2 key.
        assertEquals(listOf("1/1", "1/3", "2/1", "2/3", "3/1", "3/3", "4/1", "4/3"), ad.map { "${it.status}/${it.apiTag}" })
        assertEquals(AnalysisConstants.EventKeys.pausePasterStatus2Key, ad[3].str1)
        assertTrue(ad.all { it.str2 == "ad1" })
        val describe = AnalysisHelper.buildDescribeEvents(bean)
        assertEquals(listOf("1", "2", "3", "4"), describe.map { it.status })
        // Four statuses, all with apiTag "2", the describe text in str2 and the ad id in str3.
        assertTrue(describe.all { it.apiTag == "2" && it.str2 == "3-6岁" && it.str3 == "ad1" })
        assertEquals(AnalysisConstants.PushKeys.status3Key, AnalysisHelper.buildPushEvents(bean)[2].str1)
        // A null bean gives an empty list rather than an error.
        assertEquals(0, AnalysisHelper.buildPushEvents(null).size)
    }
}
