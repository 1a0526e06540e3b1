package com.ralbetec.jalnoren.analysis.proxy;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * Stand-in for the maker's Aiolos analysis proxy: logs each event through AnalysisManager's tag.
 */
public class AiolosAnalysisManager {

    private static final AiolosAnalysisManager INSTANCE = new AiolosAnalysisManager();

    public static AiolosAnalysisManager getInstance() {
        return INSTANCE;
    }

    public void recordEvent(String eventId) {
        AnalysisManager.recordEvent(eventId);
    }
}
