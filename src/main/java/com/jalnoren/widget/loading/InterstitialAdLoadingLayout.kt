/*
 * Shows and hides a PAG loading animation that is inflated hidden when the view is built.
 * showLoading acts only while the view is not visible: it shows it, plays the asset and starts a
 * timed analytics event. hideLoading acts only while the view is not gone: it hides it, stops
 * playback and ends that event. Detaching from the window runs the hide path.
 */
package com.jalnoren.widget.loading

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.jalnoren.baseservice.R
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoFrameLayout
import org.libpag.PAGView

/**
 * 描述：广告 PAG Loading 进度
 */
class InterstitialAdLoadingLayout @JvmOverloads constructor(private val mContext: Context, private val attrs: AttributeSet? = null, private val defStyle: Int = 0) : AutoFrameLayout(mContext, attrs, defStyle) {

    private var detached = false

    /**
     * Looked up lazily, so the search runs after init has inflated the layout that holds it.
     */
    private val pagView by lazy {
        findViewById<PAGView>(R.id.loading_pag)
    }

    init {
        View.inflate(mContext, R.layout.bb_pag_loading_layout, this)
        visibility = View.GONE
    }

    private fun log(msg: String) {
        BBLogUtil.d("${TAG}, ${msg}")
    }

    // 加载动画
    fun showLoading() {
        log("showLoading 1111")
        // This guard stops a repeated call from replaying the animation and starting the timed
        // event twice.
        if (visibility == View.VISIBLE) {
            return
        }
        continueLoading()
    }

    // 隐藏动画
    fun hideLoading() {
        log("hideLoading 1111")
        if (View.GONE == visibility) {
            return
        }
        visibility = View.GONE
        pauseLoading()
    }

    /**
     * This has no visibility guard, so calling it directly restarts playback and the analytics
     * calls even when the view is already visible.
     */
    fun continueLoading() {
        visibility = View.VISIBLE
        log("showLoading 2222")
        // The same 716 units are used for width and height, so the animation area is square.
        BBCommonHelp.playPag(pagView, PAG_PATH, LayoutUtil.unit2Px(716f), LayoutUtil.unit2Px(716f))
        AnalysisManager.aiolos().recordEvent("D539EAEBB_F825_4E0E_430D_15E66338F798")
        AnalysisManager.aiolos().startEvent("J6D92D43C_C9E9_4C3D_E0BE_72BB5EDFE2BD")
    }

    /**
     * Visibility is left as it is, so calling this alone leaves a visible, stopped view.
     */
    fun pauseLoading() {
        log("hideLoading 2222")
        pagView.stop()
        AnalysisManager.aiolos().endEvent("J6D92D43C_C9E9_4C3D_E0BE_72BB5EDFE2BD")
    }

    override fun onDetachedFromWindow() {
        log("onDetachedFromWindow")
        detached = true
        // Hiding ends the timed event and lets a later showLoading play again.
        hideLoading()
        // If the view was already gone, hideLoading returned early, so this call is what stops
        // playback.
        pagView.stop()
        super.onDetachedFromWindow()
    }

    companion object {
        const val TAG = "BBLoadingLayout_TAG"
        const val PAG_PATH = "pag/loading_count_down.pag"

        fun showLog(msg: String) {
            BBLogUtil.d("${TAG}, ${msg}")
        }
    }


}
