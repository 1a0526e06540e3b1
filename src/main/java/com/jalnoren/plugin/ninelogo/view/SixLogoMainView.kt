/*
 * Builds the landscape ad wall once ads arrive: onAdsLoaded inflates the layout, loads a remote
 * background, then bindPages trims the ads to at most 12 and splits them into pages of 6 for a
 * FlingViewPager. bindPages also wires the next, previous and close buttons, each of which stops
 * the background sound first, and can start two SVGA animations from assets. Both helpers read the
 * binding, so they work only after onAdsLoaded has inflated it. A separate id-keyed map caches
 * child views found by findViewById.
 */
package com.jalnoren.plugin.ninelogo.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.jalnoren.bean.CommonConfig
import com.jalnoren.bean.WeMediaData
import com.jalnoren.config.ConfigConstants
import com.jalnoren.config.ConfigManager
import com.jalnoren.plugin.ninelogo.R
import com.jalnoren.plugin.ninelogo.bean.WallBgBean
import com.jalnoren.plugin.ninelogo.bean.WallPageBean
import com.jalnoren.plugin.ninelogo.databinding.ViewSixLogoLandscapeBinding
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.UIUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * 9宫格官网拼接横屏6张
 */
class SixLogoMainView(context: Context, exitAction: Runnable) : BaseAdWallMainView(context, exitAction), View.OnTouchListener {

    /**
     * Assigned only in onAdsLoaded; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ViewSixLogoLandscapeBinding

    //9宫格横屏加载背景
    private fun loadBackground() {
        //背景处理
        val wallBgBean: WallBgBean? = ConfigManager.getInstance().getConfig(ConfigConstants.WALL_VIEW_BG, null, WallBgBean::class.java)
        if (wallBgBean == null) {
            return
        }

        // Tablets use tbBg and other devices use bg; a missing config or empty URL leaves the
        // layout's own background.
        val url = if (UIUtil.isTablet()) {
            wallBgBean.tbBg
        } else {
            wallBgBean.bg
        }
        if (TextUtils.isEmpty(url)) {
            return
        }

        // The same bundled drawable serves as placeholder and error image, so a failed download
        // still shows a background.
        val requestOptions = RequestOptions()
            .error(R.drawable.wall_view_bg)
            .placeholder(R.drawable.wall_view_bg)

        Glide.with(this)
            .asBitmap()
            .load(url)
            .apply(requestOptions)
            .into(binding.backgroundImage)
    }

    private fun bindPages(dataList: List<WeMediaData>) {
        val list = mutableListOf<WallPageBean>()
        //截取数据
        val items = dataList.let {
            // Caps the list at MAX_ITEM_COUNT, for example 15 ads become the first 12; subList is
            // a view backed by dataList.
            val subLength = if (it.size < MAX_ITEM_COUNT) {
                it.size
            } else {
                MAX_ITEM_COUNT
            }
            it.subList(0, subLength)
        }
        BBLogUtil.e("WallDebug", "截取后，一共有几个数据" + items)
        //组装数据
        var startPosition = 0
        while (startPosition < items.size) {
            // Chunks into pages of PAGE_SIZE: 12 items give [0,6) and [6,12), 8 items give [0,6)
            // and [6,8), and an empty list gives no pages.
            val toIndex = if (items.size < startPosition + PAGE_SIZE) {
                items.size
            } else {
                startPosition + PAGE_SIZE
            }
            list += WallPageBean(items.subList(startPosition, toIndex))
            startPosition = toIndex
        }
        BBLogUtil.e("WallDebug", "组装后，一共有几个数据" + list.size)
        val adapter = FlingViewPager.ViewAdapter(context, list, presenter)
        binding.viewPager.adapter = adapter
        binding.nextButton.setOnClickListener {
            val fling = binding.viewPager
            // Taps during a scroll are ignored; with a single page the sound still stops but no
            // scroll happens.
            if (fling.isIdle) {
                //停止播放背景音乐
                stopBackgroundSound()
                if (list.size != 1) {
                    fling.scrollNext()
                }
            }
        }

        binding.previousButton.setOnClickListener {
            val fling = binding.viewPager
            if (fling.isIdle) {
                //停止播放背景音乐
                stopBackgroundSound()
                if (list.size != 1) {
                    fling.scrollPrevious()
                }
            }
        }

        binding.closeButton.setOnClickListener {
            //停止播放背景音乐
            stopBackgroundSound()
            finish()
        }

        // When this config flag is set, neither animation is decoded, so both SVGA views keep
        // their layout visibility.
        if (!CommonConfig.get().wallViewHideSvga) {
            //设置动画
            val qiqiParser = SVGAParser(context)
            qiqiParser.decodeFromAssets("svga/wall_view_qiqi.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.qiqiSvga.visibility = View.VISIBLE
                    binding.qiqiSvga.setVideoItem(videoItem)
                    binding.qiqiSvga.startAnimation()
                }

                // A failed decode leaves the SVGA view as laid out.
                override fun onError() {

                }

            })

            //设置动画
            val mmParser = SVGAParser(context)
            mmParser.decodeFromAssets("svga/wall_view_mm.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.mmSvga.visibility = View.VISIBLE
                    binding.mmSvga.setVideoItem(videoItem)
                    binding.mmSvga.startAnimation()
                }

                override fun onError() {

                }

            })
        }
    }

    override fun onAdsLoaded(dataList: List<WeMediaData>) {
        // Inflation must come before loadBackground and bindPages, which both use the binding.
        binding = ViewSixLogoLandscapeBinding.inflate(LayoutInflater.from(context))
        addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        //加载背景
        loadBackground()
        //创建页面View
        bindPages(dataList)
    }

    companion object {
        //每页数量，一页6张
        private const val PAGE_SIZE = 6

        //最大数量
        private const val MAX_ITEM_COUNT = 12
    }

    val viewCache: MutableMap<Int, View> = mutableMapOf()


    //使用缓存机制查找子View
    fun findViewCached(id: Int): View? {
        // Only found views are cached, so a missing id is looked up again on every call; entries
        // stay until clearViewCache.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) viewCache[id] = view
        }

        return view
    }

    //清除缓存
    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning false never consumes the touch, so normal handling continues.
        return false
    }
}
