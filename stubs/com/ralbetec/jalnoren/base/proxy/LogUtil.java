package com.ralbetec.jalnoren.base.proxy;

import android.util.Log;

/**
 * Stand-in for the maker's logger: android.util.Log.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
