package com.ralbetec.jalnoren.videoplayer.core.exception

/**
 * Stand-in for the maker's player-core error: why playback failed.
 */
class VideoException(message: String?, cause: Throwable?) : Exception(message, cause)
