package com.jalnoren.managers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * Stand-in for the host's ad manager: its reports are logged through AnalysisManager, and an ad
 * action opens the ad's URL.
 */
public class AppAdManager {

    private static final AppAdManager INSTANCE = new AppAdManager();

    public static AppAdManager get() {
        return INSTANCE;
    }

    public void sendAiolos4OidDataWithExposure(String type, String oid) {
        AnalysisManager.recordEvent("oid_exposure", type, oid);
    }

    public void sendAiolos4OidDataWithClick(String type, String oid) {
        AnalysisManager.recordEvent("oid_click", type, oid);
    }

    /** Does the ad's action after the parent check: opens openUrl, when there is one. */
    public void doActionWithParentVerified(String type, String openType, String openUrl, String adId,
            String isSystemBrowser, String position, String miniProgramPath, boolean webIsLandscape,
            boolean webIsShareEntrance) {
        AnalysisManager.recordEvent("ad_action", type, openType, adId, position, openUrl);
        if (TextUtils.isEmpty(openUrl)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.get().startActivity(intent);
    }
}
