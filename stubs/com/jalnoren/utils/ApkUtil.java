package com.jalnoren.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.jalnoren.app.App;

import java.io.File;

/**
 * Stand-in for the host's app helpers: PackageManager and intents. Downloaded apps are the APK
 * files that the host's download plug-in keeps in files/download/&lt;appKey&gt;.apk.
 */
public class ApkUtil {

    private static boolean internationalApp;

    /** Set by the host: whether it is the international edition. */
    public static void setInternationalApp(boolean international) {
        internationalApp = international;
    }

    public static boolean isInternationalApp() {
        return internationalApp;
    }

    public static File getApkFile(String appKey) {
        return new File(new File(App.get().getFilesDir(), "download"), appKey + ".apk");
    }

    public static boolean isDownloaded(String appKey) {
        return getApkFile(appKey).exists();
    }

    private static PackageInfo packageInfo(String packageName) {
        try {
            return App.get().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isInstalled(String packageName) {
        return packageInfo(packageName) != null;
    }

    /** The installed version code, or -1 when the app is not installed. */
    public static int getApkVersionCode(String packageName) {
        PackageInfo info = packageInfo(packageName);
        return info == null ? -1 : info.versionCode;
    }

    public static void launchApp(String packageName, boolean clearTask) {
        Intent intent = App.get().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | (clearTask ? Intent.FLAG_ACTIVITY_CLEAR_TASK : 0));
        App.get().startActivity(intent);
    }

    /** Opens url in a browser, with the given extra intent flags. */
    public static void openBrowser(String url, int flags) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | flags);
        Context context = App.get();
        context.startActivity(intent);
    }
}
