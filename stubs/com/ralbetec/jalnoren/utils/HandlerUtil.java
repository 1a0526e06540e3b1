package com.ralbetec.jalnoren.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the maker's handler helper: tasks posted to the main thread.
 */
public class HandlerUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void postTaskDelay(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }
}
