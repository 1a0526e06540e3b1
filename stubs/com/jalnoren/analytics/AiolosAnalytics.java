package com.jalnoren.analytics;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.util.Map;

/**
 * Stand-in for the host's Aiolos analytics: logs each event through AnalysisManager's tag.
 */
public class AiolosAnalytics {

    private static final AiolosAnalytics INSTANCE = new AiolosAnalytics();

    public static AiolosAnalytics get() {
        return INSTANCE;
    }

    public void recordEvent(String eventId, String... values) {
        AnalysisManager.recordEvent(eventId, values);
    }

    public void startTrack(String trackId, Map<String, String> values) {
        AnalysisManager.recordEvent(trackId, String.valueOf(values));
    }
}
