package com.jalnoren.utils;

import android.content.pm.PackageInfo;

import com.jalnoren.app.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's app utilities: the installed apps, read from the PackageManager.
 */
public class ExtendApkUtil {

    /** Package names of all installed apps, the host's own included. */
    public static List<String> getInstalledAppListWithJalnoren() {
        List<String> list = new ArrayList<>();
        for (PackageInfo info : App.get().getPackageManager().getInstalledPackages(0)) {
            list.add(info.packageName);
        }
        return list;
    }
}
