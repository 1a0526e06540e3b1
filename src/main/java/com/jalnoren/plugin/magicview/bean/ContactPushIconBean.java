/*
 * Read-only holder for one custom push icon: two flags and three strings behind getters. Nothing
 * in this class sets them, so each stays false or null until filled from outside.
 */
package com.jalnoren.plugin.magicview.bean;

/**
 * 首页自定义推送图标配置
 */
public class ContactPushIconBean {

    private boolean showIcon;
    private String icon;
    private String url;
    private String title;
    private boolean showVerify;

    public boolean showIcon() {
        return showIcon;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public boolean showVerify() {
        return showVerify;
    }
}
