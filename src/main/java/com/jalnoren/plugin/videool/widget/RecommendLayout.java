package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnoren.managers.BBImageLoader;
import com.jalnoren.plugin.videool.databinding.LayoutRecommendBinding;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;

/**
 * The recommended-app banner over a video: the app's image and its new/hot tag. start() shows it
 * for a while; pause() holds that time while the video is paused and resume() goes on with it.
 */
public class RecommendLayout extends AutoFrameLayout {

    /** How long one start() shows the banner, in milliseconds. */
    private static final long SHOW_TIME = 10_000;

    private final LayoutRecommendBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            counting = false;
            left = 0;
            setVisibility(View.GONE);
        }
    };
    /** Time still to show, and whether it is being counted now. */
    private long left;
    private long shownAt;
    private boolean counting;

    public RecommendLayout(Context context) {
        super(context);
        binding = LayoutRecommendBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setImage(String path) {
        BBImageLoader.loadImage(binding.recommendApp, path);
    }

    /** A drawable id, or 0 for no tag. */
    public void setTagImage(int resId) {
        binding.recommendAppTag.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
        if (resId != 0) {
            binding.recommendAppTag.setImageResource(resId);
        }
    }

    public void setRecommendClick(View.OnClickListener listener) {
        binding.recommendLayout.setOnClickListener(listener);
    }

    public void start() {
        handler.removeCallbacks(hide);
        counting = false;
        left = SHOW_TIME;
        setVisibility(View.VISIBLE);
        resume();
    }

    public void pause() {
        if (counting) {
            counting = false;
            handler.removeCallbacks(hide);
            left -= SystemClock.uptimeMillis() - shownAt;
        }
    }

    public void resume() {
        if (left > 0 && !counting) {
            counting = true;
            shownAt = SystemClock.uptimeMillis();
            handler.postDelayed(hide, left);
        }
    }
}
