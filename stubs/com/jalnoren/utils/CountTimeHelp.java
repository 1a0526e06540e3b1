package com.jalnoren.utils;

import android.os.CountDownTimer;

/**
 * Stand-in for the host's countdown helper: a CountDownTimer that reports the remaining time each
 * second, split into hours, minutes and seconds, then finishes.
 */
public class CountTimeHelp {

    public interface OnCountListener {
        void onCount(long time, long hour, long minute, float second);

        void onFinish();
    }

    private final CountDownTimer timer;
    private OnCountListener listener;

    private CountTimeHelp(long millis) {
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                if (listener != null) {
                    listener.onCount(left, left / 3600000, left % 3600000 / 60000, left % 60000 / 1000f);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
    }

    public static CountTimeHelp newCountDownHelp(long millis) {
        return new CountTimeHelp(millis);
    }

    public void setOnCountListener(OnCountListener listener) {
        this.listener = listener;
    }

    public void start() {
        timer.start();
    }

    public void destory() {
        timer.cancel();
    }
}
