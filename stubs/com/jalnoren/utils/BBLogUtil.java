package com.jalnoren.utils;

import android.util.Log;

/**
 * Stand-in for the host's logger: android.util.Log.
 */
public class BBLogUtil {

    private static final String TAG = "BBLog";

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
