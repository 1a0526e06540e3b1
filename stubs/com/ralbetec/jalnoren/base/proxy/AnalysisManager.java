package com.ralbetec.jalnoren.base.proxy;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the maker's analytics proxy: every event is logged with its id and values under
 * the one tag "Analytics" (the other analytics stand-ins log through it too).
 */
public class AnalysisManager {

    public static final String TAG = "Analytics";
    private static final Aiolos AIOLOS = new Aiolos();

    public static void recordEvent(String eventId, String... values) {
        Log.i(TAG, eventId + " " + Arrays.toString(values));
    }

    public static Aiolos aiolos() {
        return AIOLOS;
    }

    /** The Aiolos channel: plain and timed events. */
    public static class Aiolos {

        public void recordEvent(String eventId, String... values) {
            AnalysisManager.recordEvent(eventId, values);
        }

        public void startEvent(String eventId) {
            Log.i(TAG, eventId + " start");
        }

        public void endEvent(String eventId) {
            Log.i(TAG, eventId + " end");
        }
    }
}
