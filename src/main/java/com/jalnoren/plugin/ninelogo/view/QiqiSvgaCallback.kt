package com.jalnoren.plugin.ninelogo.view

import android.view.View
import com.jalnoren.plugin.ninelogo.databinding.NineLogoVerticalActivityBinding
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Plays the qiqi animation of the portrait wall once it is decoded; on error the view stays hidden.
 */
class QiqiSvgaCallback(private val binding: NineLogoVerticalActivityBinding) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        binding.qiqiSvga.visibility = View.VISIBLE
        binding.qiqiSvga.setVideoItem(videoItem)
        binding.qiqiSvga.startAnimation()
    }

    override fun onError() {
    }
}
