package com.jalnoren.plugin.ninelogo.view

import android.view.View
import com.jalnoren.plugin.ninelogo.databinding.NineLogoVerticalActivityBinding
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Plays the bird animation of the portrait wall once it is decoded; on error the view stays hidden.
 */
class BirdSvgaCallback(private val binding: NineLogoVerticalActivityBinding) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        binding.birdSvga.visibility = View.VISIBLE
        binding.birdSvga.setVideoItem(videoItem)
        binding.birdSvga.startAnimation()
    }

    override fun onError() {
    }
}
