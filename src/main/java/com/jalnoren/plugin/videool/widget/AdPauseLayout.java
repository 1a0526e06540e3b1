/*
 * Pause paster view built in code. The constructor inflates its layout straight into this frame.
 * Callers then set the image, toggle the ad mark, and attach click listeners for the image and the
 * close button.
 */
package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnoren.managers.BBImageLoader;
import com.jalnoren.plugin.videool.databinding.LayoutVideoPauAdBinding;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;

/**
 * The pause paster shown while a video is paused: its image, the "ad" mark and a close button.
 */
public class AdPauseLayout extends AutoFrameLayout {

    private final LayoutVideoPauAdBinding binding;

    public AdPauseLayout(Context context) {
        super(context);
        // Passing true adds the inflated views as children of this frame. With only a one-argument
        // constructor, this view can be created in code but not inflated from XML.
        binding = LayoutVideoPauAdBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setShowMark(boolean show) {
        binding.tvAdPauAdtip.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setImage(String path) {
        BBImageLoader.loadImage(binding.ivAdPauImg, path);
    }

    public void setPauImgListener(View.OnClickListener listener) {
        binding.ivAdPauImg.setOnClickListener(listener);
    }

    public void setPauCloseListener(View.OnClickListener listener) {
        binding.ivAdPauClose.setOnClickListener(listener);
    }
}
