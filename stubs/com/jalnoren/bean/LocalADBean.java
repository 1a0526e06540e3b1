package com.jalnoren.bean;

import java.util.List;

/**
 * Stand-in for the host's ad-system bean of a material ad (ad data type "16"), read with Gson
 * from the JSON that the host's ad system stores.
 */
public class LocalADBean {

    private String adType;
    private String adId;
    /** "1" shows the "ad" mark on the pasters. */
    private String showMark;
    /** The folder that holds the material's bg_paster, pre_paster and pause_paster files. */
    private String folderPath;
    private List<MaterialBean> mvMaterialList;

    public String getAdType() {
        return adType;
    }

    public String getAdId() {
        return adId;
    }

    public String getShowMark() {
        return showMark;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public List<MaterialBean> getMvMaterialList() {
        return mvMaterialList;
    }
}
