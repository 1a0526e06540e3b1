package com.jalnoren.bean;

/**
 * Stand-in for the host's bean of one analytics event that is sent along an app download.
 */
public class AnalysisBean implements Cloneable {

    public String status;
    public String apiTag;
    public String str1;
    public String str2;
    public String str3;

    @Override
    public AnalysisBean clone() throws CloneNotSupportedException {
        return (AnalysisBean) super.clone();
    }
}
