package com.jalnoren.plugin.videool.manager

/**
 * The state of the full-screen player as the screen shows it: loading, ready, or failed with a
 * message.
 */
sealed class PlayState {

    class Loading : PlayState()

    class Ready : PlayState()

    class Error(val msg: String) : PlayState()
}
