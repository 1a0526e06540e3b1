package com.jalnoren.plugins.pao;

import android.os.SystemClock;
import android.util.Log;

/**
 * Stand-in for the host's play-time counter: counts the time between startTime() and stopTime()
 * and logs the total.
 */
public class TimerPao {

    private static long startedAt = -1;
    private static long totalMs;

    public static void startTime() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public static void stopTime() {
        if (startedAt >= 0) {
            totalMs += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
            Log.i("TimerPao", "play time " + totalMs + " ms");
        }
    }
}
