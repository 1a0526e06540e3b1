package com.jalnoren.plugin.videool.bean;

/**
 * One video of the older video lists (Gson): its id and its two source urls.
 */
public class VideoItemBean {
    private String videoId;
    private String url;
    private String aliUrl;

    public String getVideoId() {
        return videoId;
    }

    public String getUrl() {
        return url;
    }

    public String getAliUrl() {
        return aliUrl;
    }
}
