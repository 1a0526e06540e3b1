/*
 * Shows one recommended-app card over the video screen and handles taps on it. show refreshes the
 * local ad data and checks canShow. It then builds a RecommendLayout, which the registered
 * listener places in the view, reports exposure once and records the show time. getMediaBean
 * parses the ad JSON lazily and caches it in mediaBean, which every other method reads; nothing
 * here resets it, so later show calls reuse the same bean. A tap opens, installs or fetches the
 * app depending on install and network state, and the click reporting splits on media type "5".
 */
package com.jalnoren.plugin.videool.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.listeners.VerifyListener;
import com.jalnoren.managers.AppAdManager;
import com.jalnoren.managers.DownloadAndInstallApkManager;
import com.jalnoren.managers.WeMediaFlowVerifyLogic;
import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.analysis.AnalysisConstants;
import com.jalnoren.plugin.videool.analysis.AnalysisHelper;
import com.jalnoren.plugin.videool.analysis.ConfigKeys;
import com.jalnoren.plugin.videool.util.AudioPlayer;
import com.jalnoren.plugin.videool.util.MediaTypeUtil;
import com.jalnoren.plugin.videool.widget.RecommendLayout;
import com.jalnoren.plugins.pao.AdManagerPao;
import com.jalnoren.plugins.pao.BBAdSystemPao;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.umeng.UmengAnalytics;
import com.jalnoren.utils.AiolosUtil;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.BusinessMarketUtil;
import com.jalnoren.utils.MarketUtil;
import com.jalnoren.utils.NetUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class RecommendManager {

    /**
     * Parsed ad entry, set only by getMediaBean; stays null until a non-empty JSON string has been
     * parsed.
     */
    private ADMediaBean mediaBean;
    private RecommendLayoutListener layoutListener;

    /**
     * Lets reportExposure report at most once per manager instance. It is set before the app-key
     * check, so a bean with an empty app key also uses up that single report.
     */
    private boolean exposed;
    /**
     * Layout from the latest show call; pauseLayout, resumeLayout and startLayout forward to it
     * and do nothing while it is null.
     */
    private RecommendLayout layout;

    /**
     * For type "5" only the push-id exposure event is sent. Other types need a non-empty app key,
     * then send the oid exposure, an age-labelled event, an app-key event and a sequence event.
     */
    private void reportExposure() {
        ADMediaBean mediaBean = getMediaBean();
        if (!exposed && mediaBean != null) {
            exposed = true;
            if (mediaBean.getMediaType().equals("5")) {
                // 自定义推荐
                UmengAnalytics.get().sendEvent(AnalysisConstants.PushKeys.exposureKey, mediaBean.getPushId() + "");
            } else {
                if (TextUtils.isEmpty(mediaBean.getAppKey())) {
                    return;
                }

                AppAdManager.get().sendAiolos4OidDataWithExposure("22", mediaBean.getOid());

                // The market variant of the key is picked when checkDownloadMarket is true, the
                // same switch reportClick uses for its click key.
                String event = BusinessMarketUtil.checkDownloadMarket() ? AnalysisConstants.DescribeKeys.marketExposureKey : AnalysisConstants.DescribeKeys.exposureKey;
                UmengAnalytics.get().sendEventWithMap(event, getAgeLabel(), mediaBean.getAdID());
                UmengAnalytics.get().sendEvent4Aiolos(ConfigKeys.ConfigIds.exposureId, mediaBean.getAppKey(), "");

                // 曝光
                AiolosUtil.Companion.sendSelfSequenceEvent(ConfigKeys.ConfigIds.exposureSequenceId, this.mediaBean);
            }
        }
    }

    /**
     * Does nothing unless the recommend package is installed. With a version code above 353 it
     * starts HomeActivity directly from the current activity with extra "type" set to "4";
     * otherwise it falls back to a plain launch.
     */
    private void launchRecommendApp() {
        if (ApkUtil.isInstalled("com.ralbetec.jalnoren.recommendapp")) {
            if (ApkUtil.getApkVersionCode("com.ralbetec.jalnoren.recommendapp") > 353) {
                //跳转到推荐应用
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                Bundle bundle = new Bundle();
                bundle.putString("type", "4");
                intent.putExtras(bundle);
                intent.setComponent(new ComponentName("com.ralbetec.jalnoren.recommendapp", "com.ralbetec.jalnoren.recommendapp.home.ui.HomeActivity"));
                App.get().getCurAct().startActivity(intent);
            } else {
                ApkUtil.launchApp("com.ralbetec.jalnoren.recommendapp", false);
            }
        }
    }

    /**
     * Writes the show record under "<mediaType>_22_<ident>" together with the update time and show
     * count. For example, media type "1" and ident "abc" give "1_22_abc". Nothing is written when
     * any of those fields is empty, or for type "5".
     */
    private void recordShowTime() {

        if (isDataIncomplete()) return;

        String ident = mediaBean.getMediaType() + "_22_" + mediaBean.getIdent();
        if (mediaBean.getMediaType().equals("5")) {//自定义推荐
            return;
        } else {
            BBAdSystemPao.writeShowTime(ident, mediaBean.getUpdateTime(), mediaBean.getShowNum());
        }
    }

    /**
     * Gives a fixed all-ages label when MediaTypeUtil marks the type as all-ages, otherwise the
     * formatted media age, and "" when there is no bean. It feeds both the analytics events and
     * OpenAppBean.describe.
     */
    private String getAgeLabel() {
        if (mediaBean == null) {
            return "";
        }

        String age;
        if (MediaTypeUtil.isAllAgeType(mediaBean.getMediaType())) {
            age = "通龄";
        } else {
            age = MediaTypeUtil.formatAge(mediaBean.getMediaAge());
        }
        return age;
    }

    /**
     * True when there is no bean or when the show count, ident or update time is empty;
     * recordShowTime then skips the write.
     */
    private boolean isDataIncomplete() {
        return mediaBean == null
                || TextUtils.isEmpty(mediaBean.getShowNum())
                || TextUtils.isEmpty(mediaBean.getIdent())
                || TextUtils.isEmpty(mediaBean.getUpdateTime());
    }

    /**
     * Needs the remote switch to be on and a parsed bean. The app must also be reachable in some
     * way: already installed, network active, or APK already downloaded.
     */
    private boolean canShow() {
        if (!AdManagerPao.isMediaMvReOpen()) return false;

        ADMediaBean mediaBean = getMediaBean();
        if (mediaBean == null) return false;

        return ApkUtil.isInstalled(mediaBean.getAppKey()) || NetUtil.isNetActive() || ApkUtil.isDownloaded(mediaBean.getAppKey());
    }

    public void pauseLayout() {
        if (layout != null) {
            layout.pause();
        }
    }

    public void resumeLayout() {
        if (layout != null) {
            layout.resume();
        }
    }

    /**
     * Parses only while the field is null, so an empty stored string leaves it null and the next
     * call tries again. Malformed JSON makes Gson throw out of this method.
     */
    public ADMediaBean getMediaBean() {
        if (mediaBean == null) {
            String jsonData = BBAdSystemPao.getADData("22");
            BBLogUtil.d("getADMediaBean :" + jsonData);
            if (!TextUtils.isEmpty(jsonData)) {
                mediaBean = new Gson().fromJson(jsonData, ADMediaBean.class);
            }
        }
        return mediaBean;
    }

    public void startLayout() {
        if (layout != null) {
            layout.start();
        }
    }

    /**
     * handleLocalData runs even when no listener is set. The listener receives the layout before
     * the image, tag and click handler are set on it.
     */
    public void show(Context context) {
        BBAdSystemPao.handleLocalData("22");
        if (layoutListener == null) return;

        if (canShow()) {
            String recommendApp = mediaBean.getAppKey();
            String imgPath = mediaBean.getLocalImagePath();

            // 0 means no tag image; only tag "1" (new) and tag "2" (hot) map to resources.
            int tagRes = 0;
            if (TextUtils.equals("1", mediaBean.getTag())) {
                tagRes = R.mipmap.iv_recommend_new_tag;
            } else if (TextUtils.equals("2", mediaBean.getTag())) {
                tagRes = R.mipmap.iv_recommend_hot_tag;
            }

            // Each successful show builds a new layout and replaces the field; the previous layout
            // is not stopped here.
            layout = new RecommendLayout(context);
            layoutListener.onLayoutCreated(layout);

            layout.setImage(imgPath);
            layout.setTagImage(tagRes);
            layout.start();

            layout.setRecommendClick(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onRecommendClick();
                }
            });

            AnalysisHelper.sendUmengEvent(recommendApp);

            // Exposure is sent before the show time is written; both read the same cached bean.
            reportExposure();

            recordShowTime();
        }
    }

    /**
     * Chooses one of three paths: installed opens the app, downloaded installs the local APK,
     * otherwise the download or market flow runs. Each path reports its click label.
     */
    public void onRecommendClick() {
        ADMediaBean mediaBean = getMediaBean();
        if (mediaBean == null) {
            return;
        }

        String packageName = mediaBean.getAppKey();
        if (ApkUtil.isInstalled(packageName)) {
            //判断是否需要跳转到推荐应用
            if (MediaTypeUtil.isSupportRecommendApp(packageName)) {
                launchRecommendApp();
            } else {
                ApkUtil.launchApp(packageName, false);
            }
            reportClick("打开");
        } else if (ApkUtil.isDownloaded(packageName)) {
            // Downloaded but not installed: installs from the local APK, with the same OpenAppBean
            // the market path uses.
            DownloadAndInstallApkManager.get().installPublicApk(buildOpenAppBean(mediaBean));
            reportClick("安装");
        }
        // 视频推荐，点击应用下载
        else {

            // 渠道包直接跳转市场，上报跳转渠道
            if (BusinessMarketUtil.checkDownloadMarket()) {
                reportClick("跳转渠道");
            } else {
                reportClick("下载");
            }
            // On Wi-Fi the market is opened at once. On mobile data a market-channel build opens
            // it at once, and other builds may first show the flow-verify dialog. With no network
            // an audio prompt is played instead.
            if (NetUtil.isWiFiActive()) {//WIFI
                MarketUtil.openRecommendApp(buildOpenAppBean(mediaBean));
            } else if (NetUtil.isUseTraffic()) {
                // 渠道包直接跳转
                if (BusinessMarketUtil.checkDownloadMarket()) {
                    MarketUtil.openRecommendApp(buildOpenAppBean(mediaBean));
                    return;
                }
                boolean showFlowVerify = WeMediaFlowVerifyLogic.INSTANCE.isShowFlowVerify();
                // On success, flowVerifySucceed is called and then the market is opened; on
                // failure nothing happens, so the tap has no effect.
                if (showFlowVerify) {
                    VerifyPao.showVerify(4, 8412,
                            "在线视频", 2, new VerifyListener() {
                                @Override
                                public void verifySuccessful() {
                                    WeMediaFlowVerifyLogic.INSTANCE.flowVerifySucceed();
                                    // getMediaBean is called again when the callback runs; because
                                    // the bean is cached, this is the same object the tap used.
                                    MarketUtil.openRecommendApp(buildOpenAppBean(getMediaBean()));
                                }

                                @Override
                                public void verifyFailure(boolean authorization) {

                                }
                            });
                } else {
                    MarketUtil.openRecommendApp(buildOpenAppBean(getMediaBean()));
                }
            } else {//无网络
                AudioPlayer.getInstance().playAudio(App.get().getCurAct());
            }
        }
    }

    /**
     * Returns null for a null bean. For type "5" it attaches the push id and push analytics
     * events; for other types it attaches describe events. type is always "22" and describe is the
     * age label.
     */
    private OpenAppBean buildOpenAppBean(ADMediaBean mediaBean) {
        if (mediaBean == null) return null;

        OpenAppBean openAppBean = new OpenAppBean(mediaBean.getAppLink(), mediaBean.getAppKey(), mediaBean.getAppName());
        openAppBean.type = "22";
        openAppBean.describe = getAgeLabel();
        openAppBean.adId = mediaBean.getAdID();

        // 自定义推荐和普通推荐的统计事件不同
        if (mediaBean.getMediaType().equals("5")) {
            openAppBean.pushId = mediaBean.getPushId();
            openAppBean.analysisBeanList = AnalysisHelper.buildPushEvents(openAppBean);
        } else {
            openAppBean.analysisBeanList = AnalysisHelper.buildDescribeEvents(openAppBean);
        }

        return openAppBean;
    }

    /**
     * click is one of the labels passed by onRecommendClick: "打开", "安装", "跳转渠道" or "下载".
     */
    private void reportClick(String click) {
        final ADMediaBean mediaBean = getMediaBean();
        if (mediaBean == null) {
            return;
        }

        //自定义推荐应用
        if (mediaBean.getMediaType().equals("5")) {
            UmengAnalytics.get().sendEvent(AnalysisConstants.PushKeys.clickKey, mediaBean.getPushId() + "");
            Map<String, String> map = new HashMap<>();
            // The tracking map is keyed by app key with the click label, plus a "tcs" entry; push
            // id 7, for example, gives "自定义推荐_7".
            map.put(mediaBean.getAppKey(), click);
            map.put("tcs", "自定义推荐_" + mediaBean.getPushId());
            AiolosAnalytics.get().startTrack(ConfigKeys.ConfigIds.codeId, map);
        } else {
            AppAdManager.get().sendAiolos4OidDataWithClick("22", mediaBean.getOid());
            String event = BusinessMarketUtil.checkDownloadMarket() ? AnalysisConstants.DescribeKeys.marketClickKey : AnalysisConstants.DescribeKeys.clickKey;
            UmengAnalytics.get().sendEventWithMap(event, getAgeLabel(), mediaBean.getAdID());
            UmengAnalytics.get().sendEvent4Aiolos(ConfigKeys.ConfigIds.clickId, mediaBean.getAppKey(), "");
            UmengAnalytics.get().startTrack(ConfigKeys.ConfigIds.codeId, mediaBean.getAppKey(), click, "");
            UmengAnalytics.get().sendEvent4Aiolos(ConfigKeys.ConfigIds.clickTypeId, click, "");

            AiolosUtil.Companion.sendSelfSequenceEvent(ConfigKeys.ConfigIds.clickSequenceId, this.mediaBean);
        }
    }

    /**
     * Must be set before show: without a listener, show returns right after handleLocalData and
     * builds no layout.
     */
    public void setLayoutListener(RecommendLayoutListener listener) {
        this.layoutListener = listener;
    }

    public interface RecommendLayoutListener {
        void onLayoutCreated(RecommendLayout layout);
    }
}
