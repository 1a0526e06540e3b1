package com.ralbetec.jalnoren.videoplayer.core.interfaces

import com.ralbetec.jalnoren.videoplayer.core.exception.VideoException

/**
 * Stand-in for the maker's player-core callback: what the player reports to the screen
 * (playbackState is one of ExoPlayer's Player.STATE_* values).
 */
interface IVideoPlayCallback {

    fun onIsPlayingChanged(isPlaying: Boolean)

    fun onLoadingChanged(isLoading: Boolean)

    fun onPlayStateChanged(playWhenReady: Boolean, playbackState: Int)

    fun onPlayFailed(type: Int, exception: VideoException)

    fun onConnectStateChanged()
}
