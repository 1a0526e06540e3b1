/*
 * Base wall view that loads its items as soon as it is created and ties background music to window
 * visibility. Its init block asks the presenter for data, and the listener passes each result on
 * to the subclass's onAdsLoaded. finish runs onExit and then may detach the view from its parent.
 */
package com.jalnoren.plugin.ninelogo.view

import android.content.Context
import android.view.ViewGroup
import com.jalnoren.app.AppGlobal
import com.jalnoren.bean.WeMediaData
import com.jalnoren.plugin.ninelogo.presenter.NineLogoPresenter
import com.jalnoren.plugin.ninelogo.presenter.WallItemPresenter
import com.jalnoren.utils.MediaPlayerUtil
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.superdo.magina.autolayout.widget.AutoLinearLayout

/**
 * desc   : xml 生命周期基类
 */

abstract class BaseAdWallMainView(context: Context, val onExit: Runnable) : AutoLinearLayout(context) {

    /**
     * Id returned by playSound for the looping music; it stays -1 until the first start.
     */
    private var soundId = -1

    protected val presenter: WallItemPresenter = NineLogoPresenter(object : WallDataListener {
        override fun onDataLoaded(dataList: List<WeMediaData>) {
            // The result is posted rather than passed on directly because initData runs from this
            // base init block, before subclass properties such as the vertical view's handler and
            // logoViews are initialized.
            HandlerUtil.postTaskDelay({ onAdsLoaded(dataList) }, 10)
        }

    })

    abstract fun onAdsLoaded(dataList: List<WeMediaData>)

    init {
        presenter.initData()
    }

    private fun startBackgroundSound() {
        try {
            MediaPlayerUtil.getInstance().stopAllSound()
            // Stopping every sound first leaves only this loop playing.
            soundId = MediaPlayerUtil.getInstance().playSound(BG_SOUND_PATH, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun stopBackgroundSound() {
        try {
            MediaPlayerUtil.getInstance().stopSound(soundId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun finish() {
        onExit.run()
        if (AppGlobal.preLoadEngine && parent != null) {
            (parent as ViewGroup).removeView(this)
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // INVISIBLE changes nothing, so only GONE stops the music.
        when(visibility){
            VISIBLE -> startBackgroundSound()
            GONE -> stopBackgroundSound()
        }
    }

    companion object {
        private const val HIT_SOUND_PATH = "sound/hit.ogg"
        private const val BG_SOUND_PATH = "sound/boxbg.ogg"

        @JvmStatic
        fun playHitSound() {
            try {
                MediaPlayerUtil.getInstance().playSound(HIT_SOUND_PATH, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
