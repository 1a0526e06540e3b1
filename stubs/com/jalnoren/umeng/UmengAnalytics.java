package com.jalnoren.umeng;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * Stand-in for the host's Umeng analytics: logs each event through AnalysisManager's tag.
 */
public class UmengAnalytics {

    private static final UmengAnalytics INSTANCE = new UmengAnalytics();

    public static UmengAnalytics get() {
        return INSTANCE;
    }

    public void sendEvent(String eventId, String value) {
        AnalysisManager.recordEvent(eventId, value);
    }

    public void sendEventWithMap(String eventId, String key, String value) {
        AnalysisManager.recordEvent(eventId, key, value);
    }

    public void sendEvent4Aiolos(String eventId, String key, String value) {
        AnalysisManager.recordEvent(eventId, key, value);
    }

    public void startTrack(String trackId, String key, String value, String extra) {
        AnalysisManager.recordEvent(trackId, key, value, extra);
    }
}
