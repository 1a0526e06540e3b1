package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCloseListener closeListener;
    private int remaining;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining <= 0) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
                return;
            }
            binding.tvAdPreTime.setText(String.valueOf(remaining));
            handler.postDelayed(this, 1000);
        }
    };

    public AdThirdLayout(Context context) {
        super(context);
        binding = LayoutVideoThirdAdBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /** Shows the ad view and starts the countdown. */
    public void setAdView(View adView) {
        binding.layPreAd.removeAllViews();
        binding.layPreAd.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        remaining = DURATION;
        binding.tvAdPreTime.setText(String.valueOf(remaining));
        handler.removeCallbacks(tick);
        if (!paused) {
            handler.postDelayed(tick, 1000);
        }
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    /** Holds the countdown while paused; it goes on from the same second afterwards. */
    public void setPause(boolean pause) {
        paused = pause;
        handler.removeCallbacks(tick);
        if (!pause && remaining > 0) {
            handler.postDelayed(tick, 1000);
        }
    }

    public interface OnCloseListener {
        void onClose();
    }
}
