package com.jalnoren.utils;

/**
 * Stand-in for the host's analytics text helpers.
 */
public class AnalysisStrUitl {

    /** A duration in seconds as the analytics value, e.g. 65 gives "65". */
    public static String getDuration4Analytics(long seconds) {
        return String.valueOf(seconds);
    }
}
