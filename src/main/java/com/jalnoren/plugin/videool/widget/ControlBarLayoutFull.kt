/*
 * Full-screen control bar. While playing, it polls the player for its position every 500 ms and
 * mirrors it on the seek bar and time label; user drags go to the callback. Callers set the
 * callback and call setup once to wire the seek bar. They then switch between startProgress and
 * stopProgress as playback starts and stops. Seek bar values are milliseconds.
 */
package com.jalnoren.plugin.videool.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import com.jalnoren.plugin.videool.R
import com.jalnoren.plugin.videool.databinding.LayoutVideoControlBarFullBinding
import com.superdo.magina.autolayout.widget.AutoFrameLayout
import java.util.Locale

/**
 * The full-screen player's control bar: play/pause button, seek bar and play time ("mm:ss").
 * While playing, the seek bar and time follow [Callback.getCurrentPosition]; a seek by the user
 * goes to [Callback.onSeekTo].
 */
class ControlBarLayoutFull @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AutoFrameLayout(context, attrs) {

    companion object {
        /**
         * Poll period in ms; the shown time is in whole seconds, so it can trail the player by up
         * to this long.
         */
        private const val PROGRESS_INTERVAL = 500L
    }

    interface Callback {
        fun getCurrentPosition(): Long

        fun onSeekTo(progress: Long, fromUser: Boolean)
    }

    private val binding = LayoutVideoControlBarFullBinding.inflate(LayoutInflater.from(context), this, true)
    private var callback: Callback? = null

    /**
     * Reschedules itself on this view until removed. With no callback set, it keeps rescheduling
     * but shows nothing.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            callback?.let { showPosition(it.getCurrentPosition()) }
            postDelayed(this, PROGRESS_INTERVAL)
        }
    }

    fun setPlayClickListener(listener: View.OnClickListener) {
        binding.playButton.setOnClickListener(listener)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setup() {
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user are handled. Progress set by showPosition also fires this
                // listener with fromUser false and is ignored, so polling never sends a seek.
                if (fromUser) {
                    binding.timeText.text = formatTime(progress.toLong())
                    callback?.onSeekTo(progress.toLong(), true)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /** Playing: shows the pause image and follows the position from [position] on. */
    fun startProgress(duration: Long, position: Long) {
        binding.playButton.setImageResource(R.drawable.videool_ic_pause)
        // Negative durations become 0; the value is in ms, so a 90,500 ms video gives a max of
        // 90500.
        binding.seekBar.max = duration.coerceAtLeast(0).toInt()
        // Removing any pending poll first keeps repeated starts from running two polling loops at
        // once.
        removeCallbacks(progressRunnable)
        showPosition(position)
        postDelayed(progressRunnable, PROGRESS_INTERVAL)
    }

    /** Not playing: shows the play image and stops following the position. */
    fun stopProgress() {
        binding.playButton.setImageResource(R.drawable.videool_ic_play)
        removeCallbacks(progressRunnable)
    }

    private fun showPosition(position: Long) {
        binding.seekBar.progress = position.toInt()
        binding.timeText.text = formatTime(position)
    }

    private fun formatTime(ms: Long): String {
        val seconds = ms / 1000
        // 125,000 ms gives 125 s and "02:05". Minutes are not capped at 59, so 3,700,000 ms gives
        // "61:40". Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }
}
