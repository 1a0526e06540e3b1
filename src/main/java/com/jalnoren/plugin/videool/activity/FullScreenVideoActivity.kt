/*
 * Full-screen player that plays one video from data passed in an Intent, shows loading and error
 * overlays, and reports one string result code to a game callback before closing. start() packs
 * FullVideoData into the intent, and initData hands it to the view model. initView wires the
 * player, control bar and observers. A videoUrl from the view model triggers
 * playPrepare/playStart, and player callbacks write PlayState values that the observer turns into
 * overlay visibility. Every result code passes through reportResult, which drops calls within 2000
 * ms of initView and any call after the first, then finishes.
 */
package com.jalnoren.plugin.videool.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import com.jalnoren.app.App
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.plugin.videool.R
import com.jalnoren.plugin.videool.VideoOlLog
import com.jalnoren.plugin.videool.manager.AutoHideHelper
import com.jalnoren.plugin.videool.manager.PlayState
import com.jalnoren.plugin.videool.model.VideoOlFullScreenViewModel
import com.jalnoren.plugin.videool.widget.ControlBarLayoutFull
import com.jalnoren.plugins.ad.AdManager
import com.jalnoren.plugins.pao.TimerPao
import com.jalnoren.utils.BitmapUtil
import com.jalnoren.utils.GameCallbackManager
import com.jalnoren.utils.UIUtil
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.videoplayer.core.ExoPlayControl
import com.ralbetec.jalnoren.videoplayer.core.exception.VideoException
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IPlayControl
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IVideoPlayCallback
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

class FullScreenVideoActivity : BaseAppActivity() {

    companion object {
        /**
         * Key under which start() stores the serializable FullVideoData and initData reads it
         * back; both sides must use the same key.
         */
        private const val dataKey = "DATA_KEY"

        /**
         * 视频播放完成
         */
        private const val resultComplete = "0"

        /**
         * 下一个
         */
        private const val resultNext = "1"

        /**
         * 上一个
         */
        private const val resultPrevious = "2"

        /**
         * 退后
         */
        private const val resultBack = "3"

        /**
         * 上一个在失败的情况下选择
         */
        private const val resultPreviousError = "-1"

        /**
         * 下一个在失败的情况下选择
         */
        private const val resultNextError = "-2"

        /**
         * 退后在失败的情况下退出
         */
        private const val resultBackError = "-3"

        /**
         * Builds the intent with the application context but launches it from the given activity,
         * with the enter animation turned off.
         */
        fun start(activity: Activity, data: VideoOlFullScreenViewModel.FullVideoData) {
            val intent = Intent(
                App.get(),
                FullScreenVideoActivity::class.java
            )
            val exBundle = Bundle()
            exBundle.putSerializable(dataKey, data)
            intent.putExtras(exBundle)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }

    private val viewModel: VideoOlFullScreenViewModel by viewModels()

    /**
     * Assigned only in initPlayer; onStart, onResume, onPause and onStop all call it, so they rely
     * on initPlayer having run first.
     */
    private lateinit var mPlayControl: IPlayControl
    private var autoHideHelper: AutoHideHelper? = null
    /**
     * Uptime taken in initView; reportResult rejects results that arrive less than 2000 ms after
     * it.
     */
    private var startTime = 0L
    /**
     * Set when the user taps the error layer; from then on, any later Error state closes the
     * screen with resultNextError.
     */
    private var retryRequested = false
    /**
     * Makes reportResult fire the callback and finish() at most once.
     */
    private var hasFinished = false

    override fun load() {
        viewModel.load()
    }

    override fun initContentView(): View {
        return View.inflate(this, R.layout.activity_full_screen_video, null)
    }

    override fun initData() {
        intent?.apply {
            @Suppress("DEPRECATION")
            val videoData =
                this.getSerializableExtra(dataKey) as VideoOlFullScreenViewModel.FullVideoData
            viewModel.setFullVideoData(videoData)
        }
    }

    override fun initListener() {
        // The first lambda shows the control bar and the second hides it; AutoHideHelper chooses
        // when, based on the touch events passed from dispatchTouchEvent.
        autoHideHelper = AutoHideHelper({
            findViewById<ControlBarLayoutFull>(R.id.layoutControlBar).visibility =
                View.VISIBLE
        }, {
            findViewById<ControlBarLayoutFull>(R.id.layoutControlBar).visibility =
                View.GONE
        })
        findViewById<ImageView>(R.id.ivBtnLeft).setOnClickListener {
            val status = viewModel.videoPlayState.value
            if (status is PlayState.Error) {
                // In the error state each button sends a negative code instead of the normal one,
                // so the receiver can tell an error skip from a normal skip.
                reportResult(resultPreviousError)
            } else {
                reportResult(resultPrevious)
            }
        }
        findViewById<ImageView>(R.id.ivBtnRight).setOnClickListener {
            val status = viewModel.videoPlayState.value
            if (status is PlayState.Error) {
                reportResult(resultNextError)
            } else {
                reportResult(resultNext)
            }
        }
        findViewById<View>(R.id.layError).setOnClickListener {
            // A retry reloads through the view model; if playback fails again, the Error branch in
            // observeViewModel closes the screen.
            retryRequested = true
            load()
        }
    }

    override fun initView() {
        // initPlayer must come before observeViewModel because the observers call mPlayControl;
        // postShowPlayer(2000) is a fallback that reveals the player even if STATE_READY never
        // arrives.
        loadButtonImages()
        initPlayer()
        initControlBar()
        startTime = SystemClock.uptimeMillis()
        postShowPlayer(2000)
        observeViewModel()
        showBanner()
    }

    /**
     * Overriding dispatch lets AutoHideHelper see every down, move and up event before any child
     * view can consume it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                autoHideHelper?.onTouchStart()
            }

            MotionEvent.ACTION_UP -> {
                // When the helper is null, the elvis branch returns super's result, which is the
                // same as falling through.
                autoHideHelper?.onTouchEnd() ?: return super.dispatchTouchEvent(ev)
            }

        }
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        // Paired with stopTime in onPause, so the timer runs only between resume and pause.
        TimerPao.startTime()
        mPlayControl.onResume()
    }

    override fun onPause() {
        super.onPause()
        TimerPao.stopTime()
        mPlayControl.onPause()
    }

    override fun onStart() {
        super.onStart()
        mPlayControl.onStart()
    }

    override fun onStop() {
        super.onStop()
        mPlayControl.onStop()
    }

    /**
     * super is never called, so back only closes the screen through reportResult; it does nothing
     * in the first 2000 ms or after a result was sent.
     */
    override fun onBackPressed() {
        val status = viewModel.videoPlayState.value
        if (status is PlayState.Error) {
            reportResult(resultBackError)
        } else {
            reportResult(resultBack)
        }
    }

    override fun onDestroy() {
        // Stops progress updates and cancels any pending show runnable before the views are torn
        // down.
        findViewById<ControlBarLayoutFull>(R.id.layoutControlBar).stopProgress()
        findViewById<PlayerView>(R.id.playerView)?.apply {
            removeCallbacks(showPlayerRunnable)
        }
        autoHideHelper?.release()
        hideBanner()
        super.onDestroy()
    }

    private fun showBanner() {
        // The banner is skipped on screens under 4.7 inches; if the size lookup throws, the banner
        // is still shown. this.toString() serves as the key that hideBanner passes to
        // removeBanner.
        if (viewModel.getFullVideoData().isHideAd.not()) {
            try {
                if (UIUtil.getScreenInch(this) < 4.7) {
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AdManager.banner.showBanner(this.toString())
        }
    }

    private fun hideBanner() {
        // Checks only isHideAd, not screen size, so removeBanner can be called for a banner that
        // was never shown.
        if (viewModel.getFullVideoData().isHideAd.not()) {
            AdManager.banner.removeBanner(this.toString())
        }
    }

    private fun initPlayer() {
        mPlayControl = ExoPlayControl(this, object : IVideoPlayCallback {

            /**
             * @param isPlaying 是否正在播放
             */
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    // Each time playback starts, progress is restarted from the player's current
                    // duration and position.
                    findViewById<ControlBarLayoutFull>(R.id.layoutControlBar).startProgress(mPlayControl.getDuration(), mPlayControl.getCurrentPosition())
                } else {
                    findViewById<ControlBarLayoutFull>(R.id.layoutControlBar).stopProgress()
                }
            }

            /**
             * 加载状态变化
             */
            override fun onLoadingChanged(isLoading: Boolean) {

            }

            /**
             * 播放的状态
             * @param playWhenReady 是否准备好播放
             * @param playbackState 具体的状态，ready，buffering,end 等等
             */
            override fun onPlayStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Only acts while playWhenReady is true; state changes while paused are ignored.
                if (playWhenReady) {
                    when (playbackState) {
                        Player.STATE_IDLE -> {
                            // Loading never overwrites Error, so the error overlay stays until
                            // STATE_READY replaces it.
                            if (viewModel.videoPlayState.value !is PlayState.Error) {
                                viewModel.videoPlayState.value = PlayState.Loading()
                            }
                        }

                        Player.STATE_BUFFERING -> {
                            if (viewModel.videoPlayState.value !is PlayState.Error) {
                                viewModel.videoPlayState.value = PlayState.Loading()
                            }
                        }

                        Player.STATE_READY -> {
                            // Uses postValue, unlike the direct assignments elsewhere, so Ready is
                            // delivered on a later main-thread pass; the player view is revealed
                            // 500 ms later if it is still GONE.
                            viewModel.videoPlayState.postValue(PlayState.Ready())
                            postShowPlayer(500)
                        }

                        Player.STATE_ENDED -> {
                            // 播放完毕
                            onPlaybackEnded()
                        }

                        else -> {

                        }
                    }
                }
            }

            /**
             * 播放失败
             */
            override fun onPlayFailed(type: Int, exception: VideoException) {
                viewModel.videoPlayState.value =
                    PlayState.Error("播放器异常:" + exception.message)
            }

            /**
             * 连接状态变化
             */
            override fun onConnectStateChanged() {

            }

        })
        mPlayControl.initPlayer(findViewById<PlayerView>(R.id.playerView))
    }

    private fun observeViewModel() {
        viewModel.videoUrl.observe(this) {
            // Null or empty URLs are ignored; each non-empty value prepares and starts playback of
            // that URL.
            if (!it.isNullOrEmpty()) {
                mPlayControl.playPrepare(it)
                mPlayControl.playStart()
            }
        }

        viewModel.videoPlayState.observe(this) {
            VideoOlLog.log { "playState:${it::class.java.simpleName}${JsonUtil.toJson(it)}" }
            // Ready hides both overlays but leaves the control bar to AutoHideHelper, while
            // Loading and Error hide the bar themselves.
            when (it) {
                is PlayState.Ready -> {
                    // 准备好了
                    findViewById<View>(R.id.layLoading).visibility = View.GONE
                    findViewById<View>(R.id.layError).visibility = View.GONE
                }

                is PlayState.Loading -> {
                    // 加载中
                    findViewById<View>(R.id.layError).visibility = View.GONE
                    findViewById<ControlBarLayoutFull>(R.id.layoutControlBar).visibility = View.GONE
                    findViewById<View>(R.id.layLoading).visibility = View.VISIBLE
                }

                is PlayState.Error -> {
                    // 加载失败
                    findViewById<View>(R.id.layLoading).visibility = View.GONE
                    findViewById<ControlBarLayoutFull>(R.id.layoutControlBar).visibility = View.GONE
                    // Pausing stops playback behind the error layer; postShowPlayer(0) reveals the
                    // player area at once instead of waiting for the 2000 ms fallback.
                    mPlayControl.playPause()
                    findViewById<View>(R.id.layError).visibility = View.VISIBLE
                    postShowPlayer(0)
                    // Without a prior user retry, an error only shows the error layer and the
                    // screen stays open.
                    if (retryRequested) {
                        reportResult(resultNextError)
                    }
                }
            }
        }

    }

    /**
     * Makes the player view visible and restores the root layout's alpha to 1; exceptions are
     * printed rather than thrown because this runs from a delayed post.
     */
    var showPlayerRunnable = Runnable {
        try {
            findViewById<PlayerView>(R.id.playerView).visibility =
                View.VISIBLE
            findViewById<AutoRelativeLayout>(R.id.layout).alpha = 1f
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Schedules only while the view is GONE, and removes any pending run first, so the latest
     * delay wins. For example, initView posts 2000 ms and READY at 300 ms reposts 500 ms, so the
     * view appears at about 800 ms.
     */
    fun postShowPlayer(delay: Long) {
        val playView = findViewById<PlayerView>(R.id.playerView)
        if (playView.visibility == View.GONE) {
            playView.removeCallbacks(showPlayerRunnable)
            playView.postDelayed(showPlayerRunnable, delay)
        }
    }

    private fun initControlBar() {
        findViewById<ControlBarLayoutFull>(R.id.layoutControlBar).setPlayClickListener {
            onPlayButtonClickInline()
        }
        findViewById<ControlBarLayoutFull>(R.id.layoutControlBar).setCallback(object :
            ControlBarLayoutFull.Callback {
            override fun getCurrentPosition(): Long {
                return mPlayControl.getCurrentPosition()
            }

            // fromUser is ignored; every seek from the bar goes to the player.
            override fun onSeekTo(progress: Long, fromUser: Boolean) {
                mPlayControl.seekTo(progress)
            }

        })
        // setup runs after the click listener and callback are attached.
        findViewById<ControlBarLayoutFull>(R.id.layoutControlBar).setup()
    }

    private fun reportResult(result: String) {
        if (hasFinished) {
            return
        }
        // Early results are dropped, not deferred: with startTime 10000 and a call at 11500, the
        // difference of 1500 is under 2000, so nothing is sent and hasFinished stays false.
        if (SystemClock.uptimeMillis() - startTime < 2000) {
            return
        }
        // Set before the callback so that a call made during the callback or finish returns at
        // once.
        hasFinished = true
        GameCallbackManager.gameCallback(
            "PLAY_LOCAL_VIDEO_RESULT",
            "PLAY_LOCAL_VIDEO_RESULT_STATUS",
            result
        )
        LogUtil.i("PLAY_LOCAL_VIDEO_RESULT:PLAY_LOCAL_VIDEO_RESULT_STATUS($result)")
        finish()
    }

    private fun onPlaybackEnded() {
        reportResult(resultComplete)
    }

    private fun onPlayButtonClickInline() {
        // Toggles play or pause based on the player's current state.
        if (mPlayControl.isPlaying()) {
            mPlayControl.playPause()
        } else {
            mPlayControl.playStart()
        }
    }

    private fun loadButtonImages() {
        // Separate try blocks let the right button load even if the left one fails; a button is
        // made visible only when its path is non-empty and its bitmap loads.
        try {
            val leftData = viewModel.getFullVideoData()
            if (TextUtils.isEmpty(leftData.leftImagePath).not()) {
                val bitmap = loadBitmap(leftData.leftImagePath)
                findViewById<ImageView>(R.id.ivBtnLeft).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.ivBtnLeft).visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val rightData = viewModel.getFullVideoData()
            if (TextUtils.isEmpty(rightData.rightImagePath).not()) {
                val bitmap = loadBitmap(rightData.rightImagePath)
                findViewById<ImageView>(R.id.ivBtnRight).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.ivBtnRight).visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadBitmap(dataPath: String?): Bitmap {
        // Paths starting with "assets/" are read from the app's assets with the prefix stripped,
        // so "assets/img/l.png" becomes "img/l.png"; any other path is read as a file. The !!
        // throws on null, but both callers check for emptiness first.
        return if (dataPath!!.startsWith("assets/")) {
            BitmapUtil.getBitmapFromAssets(
                this,
                dataPath.replaceFirst("assets/".toRegex(), "")
            )
        } else {
            BitmapUtil.getBitmapFromPath(dataPath)
        }
    }

}
