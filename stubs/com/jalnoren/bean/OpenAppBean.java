package com.jalnoren.bean;

import java.util.List;

/**
 * Stand-in for the host's bean of an app to open, install or fetch from a market, with the
 * analytics that go with it.
 */
public class OpenAppBean {

    public final String openUrl;
    public final String appKey;
    public final String appName;
    public String type;
    public String adType;
    public String adId;
    public boolean isDirectDownload;
    public List<AnalysisBean> analysisBeanList;
    public String adOpenMarketAnalysisKey;
    public String pushId;
    public String describe;

    public OpenAppBean(String openUrl, String appKey, String appName) {
        this.openUrl = openUrl;
        this.appKey = appKey;
        this.appName = appName;
    }
}
