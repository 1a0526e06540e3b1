package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for SVGAPlayer's animation view (not served here): a plain ImageView that keeps its
 * movie and whether it was started; it draws no frames.
 */
public class SVGAImageView extends ImageView {

    private SVGAVideoEntity videoItem;
    private boolean animating;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void startAnimation() {
        animating = videoItem != null;
    }

    public boolean isAnimating() {
        return animating;
    }
}
