package com.jalnoren.plugin.videool.manager

import android.os.Handler
import android.os.Looper

/**
 * Shows a view while the screen is touched and hides it [HIDE_DELAY] ms after the touch ends.
 */
class AutoHideHelper(private val show: () -> Unit, private val hide: () -> Unit) {

    companion object {
        const val HIDE_DELAY = 3000L
    }

    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { hide() }

    fun onTouchStart() {
        handler.removeCallbacks(hideRunnable)
        show()
    }

    fun onTouchEnd() {
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, HIDE_DELAY)
    }

    fun release() {
        handler.removeCallbacks(hideRunnable)
    }
}
