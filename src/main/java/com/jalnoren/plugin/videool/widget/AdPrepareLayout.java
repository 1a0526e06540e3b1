package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnoren.managers.BBImageLoader;
import com.jalnoren.plugin.videool.databinding.LayoutVideoPreAdBinding;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;

/**
 * The pre paster shown before a video: its image, the "ad" mark and the seconds left, counted
 * down each second while not paused; at zero the finish listener is called.
 */
public class AdPrepareLayout extends AutoFrameLayout {

    private final LayoutVideoPreAdBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PrepareFinishListener finishListener;
    private int remaining;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining <= 0) {
                finishListener.onFinish();
                return;
            }
            binding.tvAdPreTime.setText(String.valueOf(remaining));
            handler.postDelayed(this, 1000);
        }
    };

    public AdPrepareLayout(Context context) {
        super(context);
        binding = LayoutVideoPreAdBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setImage(String path) {
        BBImageLoader.loadImage(binding.imgAdPre, path);
    }

    public void setShowMark(boolean show) {
        binding.tvAdPreAdtip.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Counts down from duration seconds, then calls listener.onFinish(). */
    public void startCountDown(int duration, PrepareFinishListener listener) {
        finishListener = listener;
        remaining = duration;
        binding.tvAdPreTime.setText(String.valueOf(remaining));
        handler.removeCallbacks(tick);
        if (!paused) {
            handler.postDelayed(tick, 1000);
        }
    }

    /** Holds the countdown while paused; it goes on from the same second afterwards. */
    public void setPause(boolean pause) {
        paused = pause;
        handler.removeCallbacks(tick);
        if (!pause && finishListener != null && remaining > 0) {
            handler.postDelayed(tick, 1000);
        }
    }

    public interface PrepareFinishListener {
        void onFinish();
    }
}
