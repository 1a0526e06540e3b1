package com.jalnoren.bean;

/**
 * Stand-in for the host's recommended-app item: the app's key, its icon (a res/img/ asset path,
 * a file path or a URL) and its badge tag ("1" new, "2" hot).
 */
public class WeMediaData {

    private final String appKey;
    private final String localImagePath;
    private final String tag;

    public WeMediaData(String appKey, String localImagePath, String tag) {
        this.appKey = appKey;
        this.localImagePath = localImagePath;
        this.tag = tag;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public String getTag() {
        return tag;
    }
}
