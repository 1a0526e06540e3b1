package com.ralbetec.jalnoren.videoplayer.core

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.ralbetec.jalnoren.videoplayer.core.exception.VideoException
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IPlayControl
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IVideoPlayCallback

/**
 * Stand-in for the maker's player core: ExoPlayer plays the given source (a file path or URI) and
 * its events go to [callback]; a missing or unreadable source ends in onPlayFailed. Playback
 * pauses while the screen is paused, and the player is released when the screen is destroyed.
 * Under Robolectric no video decoder is installed: ExoPlayer then leaves the video track unrendered
 * and plays the source by its clock (buffering, ready, playing, ended).
 */
class ExoPlayControl(context: Context, private val callback: IVideoPlayCallback) : IPlayControl {

    private val player = ExoPlayer.Builder(context).build()
    private var resumeOnForeground = false

    init {
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                callback.onIsPlayingChanged(isPlaying)
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
                callback.onLoadingChanged(isLoading)
            }

            @Deprecated("Deprecated in Java")
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                callback.onPlayStateChanged(playWhenReady, playbackState)
            }

            override fun onPlayerError(error: PlaybackException) {
                callback.onPlayFailed(error.errorCode, VideoException(error.message, error))
            }
        })
        (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                player.release()
            }
        })
    }

    override fun initPlayer(playerView: PlayerView) {
        playerView.player = player
    }

    override fun playPrepare(url: String) {
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
    }

    override fun playStart() {
        player.play()
    }

    override fun playPause() {
        player.pause()
    }

    override fun seekTo(position: Long) {
        player.seekTo(position)
    }

    override fun getDuration(): Long = player.duration.let { if (it == C.TIME_UNSET) 0 else it }

    override fun getCurrentPosition(): Long = player.currentPosition

    override fun isPlaying(): Boolean = player.isPlaying

    override fun onStart() {}

    override fun onResume() {
        if (resumeOnForeground) {
            resumeOnForeground = false
            player.play()
        }
    }

    override fun onPause() {
        resumeOnForeground = player.playWhenReady
        player.pause()
    }

    override fun onStop() {}
}
