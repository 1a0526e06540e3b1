/*
 * Robolectric tests of VideoPatchManager. It shows the pre-ad view taken from AdManagerPao inside
 * an AdThirdLayout and calls its listener: onLayoutReady with the layout, then onPatchFinished
 * when the patch ends. events records each call, including whether the finished layout is the
 * ready one and the firstLoad flag. idle() advances the main looper to drive the countdown. setUp
 * clears the static paid flag and the ad view before each test.
 */
package com.jalnoren.plugin.videool

import android.view.View
import android.view.ViewGroup
import com.jalnoren.app.App
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.plugin.videool.VideoolHost.idle
import com.jalnoren.plugin.videool.manager.VideoPatchManager
import com.jalnoren.plugin.videool.widget.AdThirdLayout
import com.jalnoren.plugins.pao.AdManagerPao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoPatchManagerTest {
    private val events = mutableListOf<String>()
    private var layout: AdThirdLayout? = null
    private val manager = VideoPatchManager().apply {
        setListener(object : VideoPatchManager.VideoPatchListener {
            override fun onLayoutReady(layout: AdThirdLayout) {
                this@VideoPatchManagerTest.layout = layout
                events += "ready"
            }

            override fun onPatchFinished(layout: AdThirdLayout?, firstLoad: Boolean) {
                // When onLayoutReady was never called, the field is still null, so "true" here
                // means the finished layout was null too.
                events += "finished ${layout === this@VideoPatchManagerTest.layout} $firstLoad"
            }
        })
    }

    @Before
    fun setUp() {
        BBPayHelper.setPaid(false)
        AdManagerPao.setVideoPatchPreView(null)
    }

    @Test
    fun patchAdCountsDownWithPausesThenCloses() {
        val ad = View(App.get())
        AdManagerPao.setVideoPatchPreView(ad)
        manager.show(App.get())
        // The view from AdManagerPao becomes the first child of lay_pre_ad.
        assertSame(ad, layout!!.requireViewById<ViewGroup>(R.id.lay_pre_ad).getChildAt(0))
        manager.pauseVideo()
        // Ten seconds pass while paused and the patch still shows, so pausing stops the countdown.
        idle(10)
        assertTrue(manager.isShowing)
        manager.resumeVideo()
        // Five seconds of running time after the resume are enough to close the patch.
        idle(5)
        assertFalse(manager.isShowing)
        assertEquals(listOf("ready", "finished true true"), events)
        // After the patch finishes, AdManagerPao no longer reports the pre-ad as ready.
        assertFalse(AdManagerPao.isVideoPatchPreReady())

        // a new patch shown while one counts down: each countdown ends only its own patch
        AdManagerPao.setVideoPatchPreView(View(App.get()))
        manager.show(App.get())
        idle(1)
        AdManagerPao.setVideoPatchPreView(View(App.get()))
        manager.show(App.get())
        // The second show is at t=1 s. At t=5 s the patch still shows, and at t=6 s, five seconds
        // after the second show, it closes.
        idle(4)
        assertTrue(manager.isShowing)
        idle(1)
        assertFalse(manager.isShowing)
    }

    @Test
    fun paidOrNoPatchFinishesAtOnce() {
        BBPayHelper.setPaid(true)
        AdManagerPao.setVideoPatchPreView(View(App.get()))
        manager.show(App.get())
        BBPayHelper.setPaid(false)
        AdManagerPao.setVideoPatchPreView(null)
        manager.show(App.get())
        // Neither case reports "ready". The paid call finishes with true; the second call, with no
        // ad view, finishes with false.
        assertEquals(listOf("finished true true", "finished true false"), events)
    }
}
