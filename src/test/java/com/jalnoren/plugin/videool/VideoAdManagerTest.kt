/*
 * Tests the VideoAdManager singleton, which loads the ad data at position "16" into pasters. As
 * asserted here, position "1" becomes the pre paster, "2" the pause paster and "3" the background
 * image. Each takes its files from its own "_paster" subfolder of folderPath. PrepareAdController
 * counts down a shown pre paster, PauseAdController shows and closes the pause paster, and
 * onAdClick acts by openType, parent verification and network state. Each load replaces the
 * earlier pasters.
 */
package com.jalnoren.plugin.videool

import android.net.ConnectivityManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.jalnoren.app.App
import com.jalnoren.plugin.videool.VideoolHost.activity
import com.jalnoren.plugin.videool.VideoolHost.analytics
import com.jalnoren.plugin.videool.VideoolHost.answer
import com.jalnoren.plugin.videool.VideoolHost.idle
import com.jalnoren.plugin.videool.VideoolHost.net
import com.jalnoren.plugin.videool.manager.PauseAdController
import com.jalnoren.plugin.videool.manager.PrepareAdController
import com.jalnoren.plugin.videool.manager.VideoAdManager
import com.jalnoren.plugin.videool.widget.AdPrepareLayout
import com.jalnoren.plugins.pao.BBAdSystemPao
import com.jalnoren.utils.ApkUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoAdManagerTest {
    /**
     * A singleton shared by all tests; each load replaces what it holds.
     */
    private val manager = VideoAdManager.getInstance()
    private val folder by lazy { File(App.get().filesDir, "ad16") }
    private val started get() = shadowOf(App.get()).nextStartedActivity

    @Before
    fun setUp() {
        net(ConnectivityManager.TYPE_WIFI)
        // Gives each paster folder its files: an image for the background, an image and an audio
        // for pre and pause.
        paster("bg_paster", "bg.png")
        paster("pre_paster", "pre.jpg", "pre.mp3")
        paster("pause_paster", "pause.png", "pause.mp3")
    }

    private fun paster(dir: String, vararg names: String) =
        names.forEach { File(folder, dir).apply { mkdirs() }.resolve(it).writeText("x") }

    private fun path(name: String) = File(folder, name).absolutePath

    /**
     * Defaults: openType "2" opens openUrl, no parent check, and duration 3 starts the pre
     * countdown at "3".
     */
    private fun material(position: String, openType: String = "2", verify: String = "0", fileName: String = "m") =
        """{"fileName":"$fileName","position":"$position","openType":"$openType","isParentVerify":"$verify",
           "appKey":"com.example.ad","openUrl":"https://example.com/$position","duration":3}"""

    /**
     * The manager reads the data only in loadAdData, so it must follow setADData.
     */
    private fun load(vararg materials: String, adType: String = "ad") {
        BBAdSystemPao.setADData("16", """{"adType":"$adType","adId":"ad1","showMark":"1",
            "folderPath":"${folder.absolutePath}","mvMaterialList":[${materials.joinToString(",")}]}""")
        manager.loadAdData()
    }

    @Test
    fun positionsTakeThePasterFilesOfTheirFolders() {
        // The second position "1" material has openType "9" and no file name; it does not displace
        // the first, so prePaster keeps openType "2".
        load(material("3"), material("1"), material("2"), material("1", openType = "9", fileName = ""))
        assertEquals(path("bg_paster/bg.png"), manager.bgImage)
        assertTrue(analytics().contains("14205C8589CCCAEC167C9EC56D6C3524 [ad1]"))
        assertEquals(path("pre_paster/pre.jpg"), manager.prePaster.image)
        assertEquals(path("pre_paster/pre.mp3"), manager.prePaster.audio)
        assertEquals("2", manager.prePaster.openType)
        assertEquals(path("pause_paster/pause.png"), manager.pausePaster.image)
        assertEquals(path("pause_paster/pause.mp3"), manager.pausePaster.audio)

        // a reload without pre and pause positions keeps none of the earlier ones
        load(material("3"))
        // A reload without positions "1" and "2" clears both pasters.
        assertNull(manager.prePaster)
        assertNull(manager.pausePaster)
    }

    @Test
    fun nonAdTypeKeepsNoPastersAndThePreAdEndsAtOnce() {
        // Loads empty data before the real load.
        BBAdSystemPao.setADData("16", "")
        manager.loadAdData()
        // For an adType other than "ad" no paster or background is kept, so show on a
        // PrepareAdController calls onFinished(null) at once.
        load(material("1"), material("2"), material("3"), adType = "banner")
        assertEquals("banner", manager.adBean.adType)
        assertNull(manager.prePaster)
        assertNull(manager.pausePaster)
        assertNull(manager.bgImage)
        val finished = mutableListOf<AdPrepareLayout?>()
        PrepareAdController().apply { setListener(Prepare(mutableListOf(), finished)) }.show(App.get())
        assertEquals(listOf(null), finished)
    }

    /**
     * Records layouts from onAudioReady and from onFinished; the countdown test reads the first
     * list as the layouts shown.
     */
    private class Prepare(val audio: MutableList<AdPrepareLayout>, val finished: MutableList<AdPrepareLayout?>) :
        PrepareAdController.PrepareListener {
        override fun onAudioReady(layout: AdPrepareLayout, audioPath: String) {
            audio += layout
        }

        override fun onFinished(layout: AdPrepareLayout?) {
            finished += layout
        }
    }

    @Test
    fun prePasterCountsDownWithPausesThenFinishes() {
        load(material("1"))
        val shown = mutableListOf<AdPrepareLayout>()
        val finished = mutableListOf<AdPrepareLayout?>()
        val controller = PrepareAdController().apply { setListener(Prepare(shown, finished)) }
        controller.show(App.get())
        // The time text starts at the material's duration, 3.
        val time = shown[0].requireViewById<TextView>(R.id.tv_ad_pre_time)
        assertEquals("3", time.text.toString())
        assertTrue(analytics().any { it.startsWith("2B006E82F3870BC5274AAB6B2136397A") })
        assertTrue(analytics().any { it.startsWith("ZK003 [exposure") })
        // While paused, 10 s pass without the countdown moving; after resume, 1 s shows "2" and 2
        // more end it, hiding the layout and finishing it.
        controller.pause()
        idle(10)
        assertTrue(controller.isShowing)
        controller.resume()
        idle(1)
        assertEquals("2", time.text.toString())
        idle(2)
        assertFalse(controller.isShowing)
        assertEquals(View.GONE, shown[0].visibility)
        assertEquals(shown, finished)

        // shown again while counting down: each countdown ends only its own layout
        controller.show(App.get())
        idle(1)
        controller.show(App.get())
        idle(2)
        assertTrue(controller.isShowing)
        assertEquals(View.VISIBLE, shown[2].visibility)
        assertEquals(shown.take(2), finished)
        idle(1)
        assertEquals(shown, finished)
    }

    @Test
    fun pausePasterShowsReportsAndCloses() {
        // openType "0" means a click does nothing.
        load(material("2", openType = "0"))
        val root = FrameLayout(App.get())
        var closed = false
        val controller = PauseAdController().apply { setCloseListener { closed = true } }
        controller.show(root)
        assertTrue(controller.isShowing)
        assertTrue(analytics().any { it.startsWith("29F072D3BBF34E22735A72BED105B069") })
        // The click is logged, but no open-type event follows and nothing starts.
        root.requireViewById<View>(R.id.iv_ad_pau_img).performClick()
        assertTrue(analytics().any { it.startsWith("ZK008 [click") })
        // open type "0": no open-type event and no action
        assertFalse(analytics().any { it.startsWith("F95890A48C5C05DFE818EF56398C5E96") })
        assertNull(started)
        // Closing hides the paster and calls the close listener.
        root.requireViewById<View>(R.id.iv_ad_pau_close).performClick()
        assertFalse(controller.isShowing)
        assertTrue(closed)
    }

    @Test
    fun parentCheckOncePerPositionForActionsEachTimeForTheMarket() {
        // With verification on, the first pre click shows a dialog and starts nothing; answering
        // yes opens openUrl. A second pre click skips the check, but the pause position asks
        // again, making 2 dialogs.
        activity()
        load(material("1", verify = "1"), material("2", verify = "1"))
        manager.onAdClick(manager.adBean, manager.prePaster)
        assertNull(started)
        answer(true)
        assertEquals("https://example.com/1", started.dataString)
        manager.onAdClick(manager.adBean, manager.prePaster)
        assertEquals("https://example.com/1", started.dataString)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        manager.onAdClick(manager.adBean, manager.pausePaster)
        assertEquals(2, ShadowDialog.getShownDialogs().size)

        // openType "1" asks the parent on every click, so two clicks add 2 dialogs, making 4.
        load(material("1", openType = "1", verify = "1"))
        manager.onAdClick(manager.adBean, manager.prePaster)
        answer(true)
        manager.onAdClick(manager.adBean, manager.prePaster)
        assertEquals(4, ShadowDialog.getShownDialogs().size)
        assertEquals("https://example.com/1", started.dataString)
        assertTrue(analytics().contains("7ccf2c83da4f4976a6c9325a119961e5 [com.example.ad]"))
    }

    @Test
    fun offlineTheMarketOpensOnlyForADownloadedApp() {
        // Offline, the pause paster with openType "1" toasts network_not_available until the APK
        // is downloaded. After that it opens openUrl and logs the event. The pre paster with
        // openType "2" still toasts bb_network_error.
        load(material("2", openType = "1"), material("1"))
        net(null)
        manager.onAdClick(manager.adBean, manager.pausePaster)
        assertEquals(App.get().getString(R.string.network_not_available), ShadowToast.getTextOfLatestToast())
        assertNull(started)
        ApkUtil.getApkFile("com.example.ad").apply { parentFile!!.mkdirs() }.writeText("apk")
        manager.onAdClick(manager.adBean, manager.pausePaster)
        assertEquals("https://example.com/2", started.dataString)
        assertTrue(analytics().contains("27de4c6a93984d359a16e9a4899a99aa [com.example.ad]"))
        manager.onAdClick(manager.adBean, manager.prePaster)
        assertEquals(App.get().getString(R.string.bb_network_error), ShadowToast.getTextOfLatestToast())
        assertNull(started)
    }
}
