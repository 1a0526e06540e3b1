package com.jalnoren.plugin.videool.widget;

import android.content.Context;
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
    private PrepareFinishListener finishListener;

    private final SecondCountDown countDown = new SecondCountDown(new SecondCountDown.Callback() {
        @Override
        public void onSecond(int left) {
            binding.tvAdPreTime.setText(String.valueOf(left));
        }

        @Override
        public void onEnd() {
            finishListener.onFinish();
        }
    });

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
        countDown.start(duration);
    }

    /** Holds the countdown while paused; it goes on from the same second afterwards. */
    public void setPause(boolean pause) {
        countDown.setPause(pause);
    }

    public interface PrepareFinishListener {
        void onFinish();
    }
}
