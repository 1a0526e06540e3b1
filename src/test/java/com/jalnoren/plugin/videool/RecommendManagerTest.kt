/*
 * Tests RecommendManager, which shows a recommendation banner built from the ad data at position
 * "22" and handles clicks on it. Depending on network, download state and install state, a click
 * opens the link, installs the downloaded APK or opens the app. setUp switches the feature on,
 * turns market downloads off, puts the device on Wi-Fi and loads the data. The VideoolHost helpers
 * fake the network, the host activity, dialog answers, time and analytics.
 */
package com.jalnoren.plugin.videool

import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.view.View
import com.jalnoren.app.App
import com.jalnoren.plugin.videool.VideoolHost.activity
import com.jalnoren.plugin.videool.VideoolHost.analytics
import com.jalnoren.plugin.videool.VideoolHost.answer
import com.jalnoren.plugin.videool.VideoolHost.idle
import com.jalnoren.plugin.videool.VideoolHost.net
import com.jalnoren.plugin.videool.manager.RecommendManager
import com.jalnoren.plugin.videool.widget.RecommendLayout
import com.jalnoren.plugins.pao.AdManagerPao
import com.jalnoren.plugins.pao.BBAdSystemPao
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.BusinessMarketUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class RecommendManagerTest {
    private val layouts = mutableListOf<RecommendLayout>()
    /**
     * Each layout that show creates is captured through the listener, in order.
     */
    private val manager = RecommendManager().apply { setLayoutListener { layouts += it } }
    /**
     * Each read takes the next started activity from the app context, so it is null when nothing
     * new started.
     */
    private val started get() = shadowOf(App.get()).nextStartedActivity

    @Before
    fun setUp() {
        AdManagerPao.setMediaMvReOpen(true)
        BusinessMarketUtil.setDownloadMarket(false)
        net(ConnectivityManager.TYPE_WIFI)
        data()
    }

    /**
     * showNum "3" gives the "k/3" show counts, and tag "2" makes the tag image visible.
     */
    private fun data(app: String = "com.example.rec") = BBAdSystemPao.setADData("22",
        """{"mediaType":"1","appKey":"$app","appName":"Rec","appLink":"https://example.com/rec","oid":"o1","adID":"a22",
           "ident":"abc","updateTime":"20240101","showNum":"3","mediaAge":"3-6","localImagePath":"/none.png","tag":"2"}""")

    private fun clickLabels() = analytics().filter { it.startsWith("ZMT007") }

    @Test
    fun bannerShowsForAWhileReportsOnceAndCountsShows() {
        manager.show(App.get())
        manager.show(App.get())
        assertEquals(2, layouts.size)
        assertEquals(View.VISIBLE, layouts[1].requireViewById<View>(R.id.iv_video_recommend_app_tag).visibility)
        // Two shows, but the display event is logged only once.
        assertEquals(1, analytics().count { it.startsWith("36CD6395-C926-1BC5-4B6F-29C70617AEFD") })
        assertTrue(analytics().contains("0E2A91551F986FF29AA914DDBCEFFA3D [3-6岁, a22]"))
        // Each show is counted against showNum: "1/3", then "2/3".
        assertEquals(listOf("show 1_22_abc 1/3", "show 1_22_abc 2/3"),
            ShadowLog.getLogsForTag("BBAdSystem").map { it.msg }.filter { it.startsWith("show") })
        // While paused, 30 s pass without the banner hiding; after resume it is gone within 10 s,
        // so paused time does not count.
        manager.pauseLayout()
        idle(30)
        assertEquals(View.VISIBLE, layouts[1].visibility)
        manager.resumeLayout()
        idle(10)
        assertEquals(View.GONE, layouts[1].visibility)
    }

    @Test
    fun nothingShowsWhenSwitchedOffOrLeadingNowhere() {
        // Switched off shows nothing, and offline shows nothing while no APK is downloaded; once
        // the APK file exists, the offline show goes ahead.
        AdManagerPao.setMediaMvReOpen(false)
        manager.show(App.get())
        AdManagerPao.setMediaMvReOpen(true)
        net(null)
        manager.show(App.get())
        assertEquals(0, layouts.size)
        ApkUtil.getApkFile("com.example.rec").apply { parentFile!!.mkdirs() }.writeText("apk")
        manager.show(App.get())
        assertEquals(1, layouts.size)
    }

    @Test
    fun clickGoesToMarketInstallsOrOpens() {
        // Not downloaded: the click opens appLink. Downloaded: it starts an install with the APK
        // MIME type. Installed: it opens the app. One click label is logged per case, in that
        // order.
        manager.onRecommendClick()
        assertEquals("https://example.com/rec", started.dataString)
        ApkUtil.getApkFile("com.example.rec").apply { parentFile!!.mkdirs() }.writeText("apk")
        manager.onRecommendClick()
        assertEquals("application/vnd.android.package-archive", started.type)
        shadowOf(App.get().packageManager).installPackage(PackageInfo().apply { packageName = "com.example.rec" })
        manager.onRecommendClick()
        assertEquals(listOf("下载", "安装", "打开").map { "ZMT007 [com.example.rec, $it, ]" }, clickLabels())

        val home = activity()
        // With this package installed at versionCode 354, a fresh manager's click starts its
        // HomeActivity from the host activity.
        data("com.ralbetec.jalnoren.recommendapp")
        shadowOf(App.get().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.ralbetec.jalnoren.recommendapp"
            @Suppress("DEPRECATION")
            versionCode = 354
        })
        RecommendManager().onRecommendClick()
        assertEquals("com.ralbetec.jalnoren.recommendapp.home.ui.HomeActivity",
            shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun mobileDataAsksTheFlowCheckOnceOfflinePlaysTheNoNetworkSound() {
        activity()
        // On mobile data the first click only shows a dialog; answering yes opens the link. The
        // second click opens it directly, and just one dialog is ever shown.
        net(ConnectivityManager.TYPE_MOBILE)
        manager.onRecommendClick()
        assertNull(started)
        answer(true)
        assertEquals("https://example.com/rec", started.dataString)
        manager.onRecommendClick()
        assertEquals("https://example.com/rec", started.dataString)
        assertEquals(1, ShadowDialog.getShownDialogs().size)

        // The shadow player needs media info to play; 500 ms is enough. The offline click then
        // starts nothing and plays the no-network sound, logged under "AudioPlayer".
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        net(null)
        manager.onRecommendClick()
        assertNull(started)
        assertEquals(listOf("playing sound/nowifi_we_re.mp3"), ShadowLog.getLogsForTag("AudioPlayer").map { it.msg })
    }
}
