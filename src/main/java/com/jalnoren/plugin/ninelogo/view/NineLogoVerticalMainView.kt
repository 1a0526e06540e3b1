/*
 * Vertical nine-slot ad wall. Once the base view delivers data, onAdsLoaded inflates the layout,
 * binds up to nine LogoTagView slots and starts a repeating pulse on the play button. The pulse is
 * a loop between startScaleAnimation and the handler, which re-posts MSG_SHOW_ANIM every 3600 ms
 * until the view detaches. onTouch gives press feedback, and releasing on the play button calls
 * finish.
 */
package com.jalnoren.plugin.ninelogo.view

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import com.jalnoren.bean.CommonConfig
import com.jalnoren.bean.WeMediaData
import com.jalnoren.plugin.ninelogo.R
import com.jalnoren.plugin.ninelogo.databinding.NineLogoVerticalActivityBinding
import com.jalnoren.plugins.pao.GoogleAdPao
import com.opensource.svgaplayer.SVGAParser
import com.ralbetec.jalnoren.base.proxy.ThreadManager

/**
 * desc   : 九连环 竖屏
 */
class NineLogoVerticalMainView(context: Context, exit: Runnable) : BaseAdWallMainView(context, exit), View.OnTouchListener {

    private var binding: NineLogoVerticalActivityBinding? = null

    companion object {
        // 9 个广告位
        private const val MAX_LOGO_COUNT = 9
        private const val MSG_SHOW_ANIM = 1
        private const val ANIM_DELAY_MS = 3600L
    }


    private val logoViews = arrayOfNulls<LogoTagView>(MAX_LOGO_COUNT)
    private var handler: Handler? = null

    init {
        // Handler(Callback) binds to the constructing thread's Looper; returning false lets the
        // plain Handler's empty handleMessage run too.
        handler = Handler {
            if (it.what == MSG_SHOW_ANIM) {
                startScaleAnimation()
            }
            false
        }
    }

    private fun startScaleAnimation() {
        val animationSet = AnimationSet(true)
        val animations = getScaleAnimation()
        for (animation in animations) {
            animationSet.addAnimation(animation)
        }
        binding?.nineLogoPlayBtn?.startAnimation(animationSet)
        // Each pulse schedules the next one, so the loop runs until onDetachedFromWindow clears
        // the queue.
        handler?.sendEmptyMessageDelayed(MSG_SHOW_ANIM, ANIM_DELAY_MS)
    }

    /**
     * The four scales are chained by startOffset: 0.7 from 0 to 150 ms, 1.69 from 150 to 392, 0.75
     * from 392 to 542 and 1.13 from 542 to 600. Inside one set the scales multiply, so 0.7 × 1.69
     * × 0.75 × 1.13 ≈ 1.003 leaves the button near its normal size when the 600 ms beat ends.
     */
    private fun getScaleAnimation(): MutableList<Animation> {
        val list = ArrayList<Animation>()

        // 缩小
        var delay = 0L
        val scaleSmall = ScaleAnimation(
                1.0f, .7f, 1.0f, .7f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 150
            fillAfter = true
            startOffset = delay
        }
        delay += scaleSmall.duration

        // 放大
        val scaleBig = ScaleAnimation(
                1f, 1.69f, 1f, 1.69f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 242
            fillAfter = true
            startOffset = delay
        }
        delay += scaleBig.duration

        // 缩小
        val scaleSmall2 = ScaleAnimation(
                1.0f, .75f, 1.0f, .75f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 150
            fillAfter = true
            startOffset = delay
        }
        delay += scaleSmall2.duration

        // 放大
        val scaleBig2 = ScaleAnimation(
                1f, 1.13f, 1f, 1.13f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 58
            fillAfter = true
            startOffset = delay
        }
        list.add(scaleSmall)
        list.add(scaleBig)
        list.add(scaleSmall2)
        list.add(scaleBig2)
        return list
    }

    override fun onDetachedFromWindow() {
        // Dropping every pending message ends the pulse loop, so nothing is posted to a detached
        // view.
        handler?.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * Returns true for every event, so the view keeps receiving the rest of the gesture after
     * ACTION_DOWN.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            view.scaleX = 1.1f
            view.scaleY = 1.1f
            if (view.id == R.id.nine_logo_play_btn) {
                binding?.nineLogoPlayBtn?.clearAnimation()
            }
            playHitSound()
        } else if (motionEvent.action == MotionEvent.ACTION_UP) {
            view.scaleX = 1f
            view.scaleY = 1f
            onPlayButtonReleased(view)
        } else if (motionEvent.action == MotionEvent.ACTION_CANCEL) {
            view.scaleX = 1f
            view.scaleY = 1f

            if (view.id == R.id.nine_logo_play_btn) {
                // The pending pulse is dropped first, so only one repeating pulse runs.
                handler?.removeMessages(MSG_SHOW_ANIM)
                startScaleAnimation()
            }
        }
        return true
    }

    override fun onAdsLoaded(dataList: List<WeMediaData>) {
        val binding = NineLogoVerticalActivityBinding.inflate(LayoutInflater.from(context))
        this.binding = binding
        addView(binding.root)

        binding.nineLogoPlayBtn.setOnTouchListener(this)

        // Binding is capped at nine slots: with 12 items, slots 1 to 9 get items 0 to 8 and items
        // 9 to 11 are left unbound, though all 12 are still reported below.
        var adSize = dataList.size
        if (adSize > MAX_LOGO_COUNT) {
            adSize = MAX_LOGO_COUNT
        }
        for (i in 0 until adSize) {
            // Slot ids are looked up by name, ICON_ID_PREFIX plus 1 to 9. This works only because
            // binding.root was added above, so findViewById can reach the inflated slots.
            val logoViewId = resources.getIdentifier(AdWallView.ICON_ID_PREFIX + (i + 1), "id", context.packageName)
            val logoView = findViewById<LogoTagView>(logoViewId)
            // A missing id gives 0 from getIdentifier, and findViewById then returns null, so that
            // slot and its logoViews entry stay empty.
            if (logoView != null) {
                val dataBean = dataList[i]
                logoView.setTag(dataBean)
                logoView.bindData(presenter, dataBean, i)
                logoViews[i] = logoView
            }
        }
        ThreadManager.run { GoogleAdPao.showNineLogoRecommend(dataList) }
        // The first pulse comes 3600 ms after loading.
        handler?.sendEmptyMessageDelayed(MSG_SHOW_ANIM, ANIM_DELAY_MS)

        // Both SVGA files are decoded only when the config does not hide them, and each callback
        // is given this binding.
        if (!CommonConfig.get().wallViewHideSvga) {
            SVGAParser(context).decodeFromAssets("svga/ninelogo_bird_bones.svga", BirdSvgaCallback(binding))
            SVGAParser(context).decodeFromAssets("svga/ninelogo_qiqi_bones.svga", QiqiSvgaCallback(binding))
        }
    }

    private fun onPlayButtonReleased(view: View) {
        if (view.id == R.id.nine_logo_play_btn) {
            finish()
        }
    }
}
