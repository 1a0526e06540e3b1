package com.jalnoren.plugin.videool.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One online video of an album, as the video list delivers it (Gson).
 */
public class VideoOlItemBean {
    private String id;
    private String name;
    private String coverUrl;
    private boolean hot;
    @SerializedName("new")
    private boolean isNew;
    /** When the item was last stored in the downloaded-items cache (ms). */
    private long playTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public boolean isHot() {
        return hot;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }
}
