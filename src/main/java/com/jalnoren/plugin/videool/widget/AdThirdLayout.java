package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.plugin.videool.databinding.LayoutVideoThirdAdBinding;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;

/**
 * The third-party patch ad shown before a video: holds the ad plug-in's view with the "ad" mark
 * and the seconds left, counted down while not paused; at zero the close listener is called.
 */
public class AdThirdLayout extends AutoFrameLayout {

    /** How long the patch ad shows, in seconds. */
    private static final int DURATION = 5;

    private final LayoutVideoThirdAdBinding binding;
    private OnCloseListener closeListener;

    private final SecondCountDown countDown = new SecondCountDown(new SecondCountDown.Callback() {
        @Override
        public void onSecond(int left) {
            binding.tvAdPreTime.setText(String.valueOf(left));
        }

        @Override
        public void onEnd() {
            closeListener.onClose();
        }
    });

    public AdThirdLayout(Context context) {
        super(context);
        binding = LayoutVideoThirdAdBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /** Shows the ad view and starts the countdown. */
    public void setAdView(View adView) {
        binding.layPreAd.removeAllViews();
        binding.layPreAd.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        countDown.start(DURATION);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    /** Holds the countdown while paused; it goes on from the same second afterwards. */
    public void setPause(boolean pause) {
        countDown.setPause(pause);
    }

    public interface OnCloseListener {
        void onClose();
    }
}
