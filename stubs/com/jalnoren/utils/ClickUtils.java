package com.jalnoren.utils;

import android.os.SystemClock;

/**
 * Stand-in for the host's click helper: a tap within 500 ms of the last counted one is a double tap.
 */
public class ClickUtils {

    private static final long INTERVAL_MS = 500;
    private static long lastClickTime = -INTERVAL_MS;

    public static boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
