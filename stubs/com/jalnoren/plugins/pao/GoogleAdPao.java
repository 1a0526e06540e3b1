package com.jalnoren.plugins.pao;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalnoren.app.App;
import com.jalnoren.bean.WeMediaData;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.util.List;

/**
 * Stand-in for the host's Google ad plug-in proxy, for the nine-logo recommendations: a click
 * opens the app's store page (its web page where no store app answers); an exposure is logged as
 * an analytics event per app.
 */
public class GoogleAdPao {

    public static void clickNineLogoRecommend(String appKey) {
        Context context = App.get();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appKey));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appKey));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showNineLogoRecommend(List<WeMediaData> list) {
        for (WeMediaData item : list) {
            AnalysisManager.recordEvent("nine_logo_recommend_show", item.getAppKey());
        }
    }
}
