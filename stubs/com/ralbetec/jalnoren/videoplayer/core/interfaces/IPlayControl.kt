package com.ralbetec.jalnoren.videoplayer.core.interfaces

import com.google.android.exoplayer2.ui.PlayerView

/**
 * Stand-in for the maker's player-core control: the player that a screen drives (times in ms).
 */
interface IPlayControl {

    fun initPlayer(playerView: PlayerView)

    fun playPrepare(url: String)

    fun playStart()

    fun playPause()

    fun seekTo(position: Long)

    fun getDuration(): Long

    fun getCurrentPosition(): Long

    fun isPlaying(): Boolean

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()
}
