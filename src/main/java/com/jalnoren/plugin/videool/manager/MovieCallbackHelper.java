/*
 * Forwards a movie-playback result code, turned into a string, to the game layer through the
 * shared game callback channel.
 */
package com.jalnoren.plugin.videool.manager;

import com.jalnoren.utils.GameCallbackManager;

public class MovieCallbackHelper {

    public static final int CODE_NONE = 0;
    public static final int CODE_DONE = 1;

    public static void sendPlayMovieResult(int code) {
        GameCallbackManager.gameCallback("PLAY_MOVIE_CALLBACK", "GLOBAL_PLAY_MOVIE_OK", code + "");
    }
}
