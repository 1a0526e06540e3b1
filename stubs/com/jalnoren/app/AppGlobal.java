package com.jalnoren.app;

/**
 * Stand-in for the host's global state: preLoadEngine is set by the host when it keeps its game
 * engine preloaded (the walls then remove themselves on exit).
 */
public class AppGlobal {

    public static boolean preLoadEngine;
}
