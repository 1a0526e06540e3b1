package com.jalnoren.utils;

/**
 * Stand-in for the host's channel rules: whether this build is a channel package whose downloads
 * go through the channel's market. The host sets it.
 */
public class BusinessMarketUtil {

    private static boolean downloadMarket;

    public static void setDownloadMarket(boolean market) {
        downloadMarket = market;
    }

    public static boolean checkDownloadMarket() {
        return downloadMarket;
    }
}
