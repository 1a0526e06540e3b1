package com.jalnoren.bean;

/**
 * Stand-in for the host's ad-system bean of one material of a material ad: where it shows
 * (position "1" pre, "2" pause, "3" background), what a click opens, and the image and audio
 * files found for it.
 */
public class MaterialBean {

    private String fileName;
    private String position;
    private String image;
    private String audio;
    /** "0" does nothing, "1" opens the app market; other types are done by the host's ad manager. */
    private String openType;
    private boolean selfProduct;
    private String appKey;
    private String appName;
    private String adId;
    private String openUrl;
    /** "1": a parent check comes before the click's action. */
    private String isParentVerify;
    private String isSystemBrowser;
    private String miniProgramPath;
    private String webIsLandscape;
    private String webIsShareEntrance;
    private String isDirectDownload;
    /** How long the pre paster shows, in seconds. */
    private int duration;

    public String getFileName() {
        return fileName;
    }

    public String getPosition() {
        return position;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getOpenType() {
        return openType;
    }

    public boolean isSelfProduct() {
        return selfProduct;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getAdId() {
        return adId;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public String getIsParentVerify() {
        return isParentVerify;
    }

    public String getIsSystemBrowser() {
        return isSystemBrowser;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public String getWebIsLandscape() {
        return webIsLandscape;
    }

    public String getWebIsShareEntrance() {
        return webIsShareEntrance;
    }

    public String getIsDirectDownload() {
        return isDirectDownload;
    }

    public int getDuration() {
        return duration;
    }
}
