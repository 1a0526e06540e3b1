package com.jalnoren.bean;

/**
 * Stand-in for the host's ad-system bean of a recommended app (ad data type "22"), read with Gson
 * from the JSON that the host's ad system stores.
 */
public class ADMediaBean {

    /** "5" is a custom (push) recommendation. */
    private String mediaType;
    private String pushId;
    private String appKey;
    private String appName;
    private String appLink;
    private String oid;
    private String adID;
    private String ident;
    private String updateTime;
    private String showNum;
    /** Age range of the app, e.g. "3-6". */
    private String mediaAge;
    private String localImagePath;
    /** "1" new, "2" hot. */
    private String tag;

    public String getMediaType() {
        return mediaType;
    }

    public String getPushId() {
        return pushId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getOid() {
        return oid;
    }

    public String getAdID() {
        return adID;
    }

    public String getIdent() {
        return ident;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getShowNum() {
        return showNum;
    }

    public String getMediaAge() {
        return mediaAge;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public String getTag() {
        return tag;
    }
}
