package com.jalnoren.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.bean.OpenAppBean;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * Stand-in for the host's market helper: opens the app's link, or else its market page, and
 * records the bean's market event.
 */
public class MarketUtil {

    public static void openRecommendApp(OpenAppBean bean) {
        if (bean.adOpenMarketAnalysisKey != null) {
            AnalysisManager.recordEvent(bean.adOpenMarketAnalysisKey, bean.appKey);
        }
        String url = TextUtils.isEmpty(bean.openUrl) ? "market://details?id=" + bean.appKey : bean.openUrl;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.get().startActivity(intent);
    }
}
