package com.jalnoren.plugin.videool

import android.util.Log

/**
 * The video plug-in's debug log. The message is built only when the log is written.
 */
object VideoOlLog {

    private const val TAG = "VideoOl"

    fun log(msg: () -> String) {
        Log.d(TAG, msg())
    }
}
