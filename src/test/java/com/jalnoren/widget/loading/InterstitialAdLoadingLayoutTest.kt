/*
 * Robolectric test of InterstitialAdLoadingLayout. The layout starts hidden. showLoading shows it,
 * plays the PAG view and logs a start event, and hideLoading hides it, stops the view and logs an
 * end event. Each call is made twice, and the counts of 1 show that the repeat logs nothing more.
 * The PAG view's width must be 716 units converted by LayoutUtil.
 */
package com.jalnoren.widget.loading

import android.app.Activity
import android.view.View
import com.jalnoren.baseservice.R
import com.superdo.magina.autolayout.util.LayoutUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.libpag.PAGView
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class InterstitialAdLoadingLayoutTest {
    private fun events(suffix: String) = ShadowLog.getLogsForTag("Analytics").count { it.msg == "J6D92D43C_C9E9_4C3D_E0BE_72BB5EDFE2BD $suffix" }

    @Test
    fun showPlaysOnceAndHideStopsOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val loading = InterstitialAdLoadingLayout(activity)
        activity.setContentView(loading)
        val pag = loading.findViewById<PAGView>(R.id.loading_pag)
        assertEquals(View.GONE, loading.visibility)
        loading.showLoading()
        loading.showLoading()
        assertEquals(View.VISIBLE, loading.visibility)
        assertTrue(pag.isPlaying)
        assertEquals(LayoutUtil.unit2Px(716f), pag.layoutParams.width)
        assertEquals(1, events("start"))
        loading.hideLoading()
        loading.hideLoading()
        assertEquals(View.GONE, loading.visibility)
        assertFalse(pag.isPlaying)
        assertEquals(1, events("end"))
    }
}
