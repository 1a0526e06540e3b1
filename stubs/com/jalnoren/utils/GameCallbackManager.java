package com.jalnoren.utils;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the game engine host that receives the plug-ins' results: logs each callback and
 * keeps the last one.
 */
public class GameCallbackManager {

    private static List<String> lastCallback;

    public static void gameCallback(String action, String key, String value) {
        Log.i("GameCallback", action + " " + key + "=" + value);
        lastCallback = Arrays.asList(action, key, value);
    }

    /** The last callback as [action, key, value], or null. */
    public static List<String> getLastCallback() {
        return lastCallback;
    }
}
