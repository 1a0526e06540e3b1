/*
 * Exposes the installed-app list through one static call forwarding to ExtendApkUtil's lookup.
 */
package com.jalnoren.plugin.googlewebview.utils;

import com.jalnoren.utils.ExtendApkUtil;

import java.util.List;

/**
 * 描述：应用列表
 */
public class AppListUtil {

    public static List<String> getInstalledApps() {
        return ExtendApkUtil.getInstalledAppListWithJalnoren();
    }

}
