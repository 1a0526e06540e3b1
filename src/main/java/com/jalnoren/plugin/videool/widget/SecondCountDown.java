package com.jalnoren.plugin.videool.widget;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts whole seconds down on the main thread, holding while paused: each second left goes to
 * onSecond, and at zero onEnd is called. Shared by the pre paster and the patch ad.
 */
class SecondCountDown {

    interface Callback {
        void onSecond(int left);

        void onEnd();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Callback callback;
    private int remaining;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining <= 0) {
                callback.onEnd();
                return;
            }
            callback.onSecond(remaining);
            handler.postDelayed(this, 1000);
        }
    };

    SecondCountDown(Callback callback) {
        this.callback = callback;
    }

    void start(int seconds) {
        remaining = seconds;
        callback.onSecond(remaining);
        handler.removeCallbacks(tick);
        if (!paused) {
            handler.postDelayed(tick, 1000);
        }
    }

    /** Holds the countdown while paused; it goes on from the same second afterwards. */
    void setPause(boolean pause) {
        paused = pause;
        handler.removeCallbacks(tick);
        if (!pause && remaining > 0) {
            handler.postDelayed(tick, 1000);
        }
    }
}
