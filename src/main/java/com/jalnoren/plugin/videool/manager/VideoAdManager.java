/*
 * Singleton that holds the current ad bean and its background, pre and pause pasters, which the
 * paster controllers read through the getters. loadAdData fetches the ad data, parses it with
 * Gson, picks the pasters by material position and finds each one's image and audio files in a
 * subfolder of the ad's folder. loadAdData must run before the getters return anything. onAdClick
 * first reports the click and then branches on open type. Open type "1" passes a
 * network-or-installed check and parent verification before opening the market. Other types pass a
 * network check and parent verification, at most once per load, before AppAdManager performs the
 * action.
 */
package com.jalnoren.plugin.videool.manager;

import android.text.TextUtils;

import com.jalnoren.bean.LocalADBean;
import com.jalnoren.bean.MaterialBean;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.listeners.VerifyListener;
import com.jalnoren.managers.AppAdManager;
import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.analysis.AnalysisConstants;
import com.jalnoren.plugin.videool.analysis.AnalysisHelper;
import com.jalnoren.plugins.pao.BBAdSystemPao;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.utils.AiolosUtil;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.jalnoren.utils.MarketUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.io.File;
import java.util.List;

/**
 * Description : 视频播放的广告的业务逻辑
 */
public class VideoAdManager {

    /**
     * Created lazily by getInstance with double-checked locking on the class.
     */
    private static VideoAdManager instance = null;
    /**
     * Replaced by each successful parse and never set back to null. Every paster is assigned only
     * after it, so a non-null paster implies a non-null bean.
     */
    private LocalADBean adBean;
    private MaterialBean bgPaster;
    private MaterialBean prePaster;
    private MaterialBean pausePaster;
    /**
     * Set after a successful parent verification in verifyAndDoAction, so later clicks on the same
     * paster skip the dialog until loadAdData clears them.
     */
    private boolean preVerified;
    private boolean pauseVerified;

    private VideoAdManager() {
    }

    public static VideoAdManager getInstance() {
        if (instance == null) {
            synchronized (VideoAdManager.class) {
                if (instance == null) {
                    instance = new VideoAdManager();
                }
            }
        }
        return instance;
    }

    public LocalADBean getAdBean() {
        return adBean;
    }

    public MaterialBean getBgPaster() {
        return bgPaster;
    }

    public MaterialBean getPrePaster() {
        return prePaster;
    }

    public MaterialBean getPausePaster() {
        return pausePaster;
    }

    public void loadAdData() {

        // Cleared before the network check, so even a load that returns early makes the next click
        // ask for verification again.
        pauseVerified = false;
        preVerified = false;

        // Offline, the previously loaded bean and pasters stay in place.
        if (!NetUtil.isNetActive()) {
            return;
        }

        String adData = BBAdSystemPao.getADData("16");
        // Empty data clears all three pasters but keeps the earlier adBean.
        if (TextUtils.isEmpty(adData)) {
            bgPaster = null;
            prePaster = null;
            pausePaster = null;
            return;
        }

        // adBean is replaced before the type check, so getAdBean returns the new bean even when it
        // is not a material ad. The pasters of the earlier bean are dropped with it, so none is
        // shown or reported under the new bean's id.
        adBean = new Gson().fromJson(adData, LocalADBean.class);
        bgPaster = null;
        prePaster = null;
        pausePaster = null;
        if (!TextUtils.equals("ad", adBean.getAdType())) {
            //只处理素材广告
            return;
        }
        List<MaterialBean> materials = adBean.getMvMaterialList();
        String path;
        for (MaterialBean material : materials) {
            // Materials without a file name are skipped and leave their paster slot as it was.
            if (TextUtils.isEmpty(material.getFileName())) {
                continue;
            }
            // If two materials share a position, the later one in the list replaces the earlier.
            if ("3".equals(material.getPosition())) {
                //背景贴纸
                path = adBean.getFolderPath() + "/bg_paster";
                String[] pasterFiles = findPasterFiles(path);
                bgPaster = material;
                // The background paster uses only the image slot; the audio slot is ignored.
                bgPaster.setImage(pasterFiles[0]);
            } else if ("1".equals(material.getPosition())) {
                //前置贴纸和音频
                path = adBean.getFolderPath() + "/pre_paster";
                String[] pasterFiles = findPasterFiles(path);
                prePaster = material;
                prePaster.setImage(pasterFiles[0]);
                // The image or audio stays empty when the folder holds no matching file.
                prePaster.setAudio(pasterFiles[1]);
            } else if ("2".equals(material.getPosition())) {
                //暂停贴纸和音频
                path = adBean.getFolderPath() + "/pause_paster";
                String[] pasterFiles = findPasterFiles(path);
                pausePaster = material;
                pausePaster.setImage(pasterFiles[0]);
                pausePaster.setAudio(pasterFiles[1]);
            }
        }
    }


    /**
     * Returns a two-element array, image path in slot 0 and audio path in slot 1. Both start empty
     * and stay so when the folder is missing or has no match. For a folder holding a.png and
     * b.mp3, the result is {folder/a.png, folder/b.mp3}.
     */
    private String[] findPasterFiles(String path) {
        String[] listPaths = new String[]{"", ""};
        //获取文件夹文件
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            //获取文件列表
            File[] fileArray = file.listFiles();
            if (fileArray.length > 0) {
                String name;
                String filePath;
                for (File fileObj : fileArray) {
                    filePath = fileObj.getAbsolutePath();
                    // Keeps the part from the last slash on, for example "/a.png" from
                    // "/x/pre_paster/a.png". Matching uses contains, so "png", "jpg" or "mp3"
                    // anywhere in the name counts, not only as the extension.
                    name = filePath.substring(filePath.lastIndexOf("/"));
                    if (name.contains("png") || name.contains("jpg")) {
                        //找到图片
                        listPaths[0] = filePath;
                    }
                    if (name.contains("mp3")) {
                        //找到音频
                        listPaths[1] = filePath;
                    }
                }
            }
        }
        return listPaths;
    }

    /**
     * Returns null when there is no background paster or image path. Otherwise every call records
     * one background show event, so callers should call it once per display.
     */
    public String getBgImage() {
        //返回背景贴纸
        if (bgPaster == null || TextUtils.isEmpty(bgPaster.getImage())) {
            return null;
        }
        //埋点 背景贴纸展示
        AnalysisManager.recordEvent(AnalysisConstants.EventKeys.bgPasterShowKey, adBean.getAdId());
        return bgPaster.getImage();
    }

    private void reportPreClick(LocalADBean localADBean, MaterialBean materialBean) {
        // 上报前置贴纸点击
        AiolosUtil.Companion.sendADActiveClickEvent(AnalysisConstants.EventKeys.prePasterActiveClickKey, localADBean.getAdType(), materialBean.getOpenType(), materialBean.isSelfProduct(), materialBean.getAppKey());
    }

    private void reportPauseClick(LocalADBean localADBean, MaterialBean materialBean) {
        // 上报暂停贴纸点击
        AiolosUtil.Companion.sendADActiveClickEvent(AnalysisConstants.EventKeys.pausePasterActiveClickKey, localADBean.getAdType(), materialBean.getOpenType(), materialBean.isSelfProduct(), materialBean.getAppKey());
    }

    /**
     * Any position other than "1" is reported as a pause click.
     */
    private void reportClick(LocalADBean localADBean, MaterialBean materialBean) {
        String analysisId;
        if ("1".equals(materialBean.getPosition())) {
            reportPreClick(localADBean, materialBean);
            analysisId = AnalysisConstants.EventKeys.prePasterClickKey;
        } else {
            reportPauseClick(localADBean, materialBean);
            analysisId = AnalysisConstants.EventKeys.pausePasterClickKey;
        }
        // Open type "0" skips the recorded click event, but the active click event above has
        // already been sent.
        if (!"0".equals(materialBean.getOpenType())) {
            AnalysisManager.recordEvent(analysisId, BusinessAdUtil.getOpenTypeString(materialBean.getOpenType()),localADBean.getAdId());
        }
    }

    public void onAdClick(final LocalADBean localADBean, final MaterialBean materialBean) {
        // Reported before the no-action check, so clicks that trigger nothing are still counted.
        reportClick(localADBean, materialBean); //广告上报
        if (BusinessAdUtil.isNoAction(materialBean.getOpenType())) {
            return;
        }
        if ("1".equals(materialBean.getOpenType())) {
            //应用市场(跳转适配，网络适配)
            verifyThenOpen(localADBean, materialBean);
        } else {
            verifyAndDoAction(materialBean);
        }
    }

    /**
     * Opens the market for the material's app after a network check and an optional parent
     * verification; both failure paths end without opening anything.
     */
    private void verifyThenOpen(final LocalADBean localADBean, final MaterialBean materialBean) {
        //广告模块，需要在此处判断网络是否开启
        boolean needShowToast = true;
        // Offline, it goes on only if the app is already installed or downloaded, which needs no
        // network; otherwise it shows a toast and stops.
        if (!NetUtil.isNetActive()) {
            if (ApkUtil.isInstalled(materialBean.getAppKey())) {
                needShowToast = false;
            }
            if (needShowToast && ApkUtil.isDownloaded(materialBean.getAppKey())) {
                needShowToast = false;
            }
            if (needShowToast) {
                ToastUtil.showToastShort(UIUtil.getString(R.string.network_not_available));
                return;
            }
        }
        //家长验证
        if (BusinessAdUtil.isHaveToParentVerify(materialBean.getIsParentVerify())) {
            if (TextUtils.equals("1", materialBean.getPosition())) {
                VerifyPao.showVerify(6, 8116, "16", new VerifyListener() {
                    @Override
                    public void verifySuccessful() {
                        openMarket(localADBean, materialBean);
                    }

                    @Override
                    public void verifyFailure(boolean isCanBack) {

                    }
                });
                return;
            } else if (TextUtils.equals("2", materialBean.getPosition())) {
                VerifyPao.showVerify(6, 8116, "16", new VerifyListener() {
                    @Override
                    public void verifySuccessful() {
                        openMarket(localADBean, materialBean);
                    }

                    @Override
                    public void verifyFailure(boolean isCanBack) {

                    }
                });
                return;
            }
        }
        openMarket(localADBean, materialBean);
    }

    /**
     * Needs an active network for every action, with a different message string than the market
     * path.
     */
    private void verifyAndDoAction(final MaterialBean materialBean) {
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(UIUtil.getString(R.string.bb_network_error));
            return;
        }
        if (BusinessAdUtil.isHaveToParentVerify(materialBean.getIsParentVerify())) {
            // Each paster is verified at most once per load; after the flag is set, clicks go
            // straight to doAction.
            if (TextUtils.equals("1", materialBean.getPosition()) && !preVerified) {
                VerifyPao.showVerify(0, 8116, "16", new VerifyListener() {
                    @Override
                    public void verifySuccessful() {
                        preVerified = true;
                        doAction(materialBean);
                    }

                    @Override
                    public void verifyFailure(boolean isCanBack) {

                    }
                });
                return;
            } else if (TextUtils.equals("2", materialBean.getPosition()) && !pauseVerified) {
                VerifyPao.showVerify(0, 8116, "16", new VerifyListener() {
                    @Override
                    public void verifySuccessful() {
                        pauseVerified = true;
                        doAction(materialBean);
                    }

                    @Override
                    public void verifyFailure(boolean isCanBack) {

                    }
                });
                return;
            }
        }
        doAction(materialBean);
    }

    private void doAction(MaterialBean materialBean) {
        // Returns without action for a null material.
        if (materialBean == null) {
            return;
        }
        // The landscape and share-entrance flags are true only when the material's string is
        // exactly "1".
        AppAdManager.get().doActionWithParentVerified("16",
                materialBean.getOpenType(), materialBean.getOpenUrl(),
                materialBean.getAdId(), materialBean.getIsSystemBrowser(), materialBean.getPosition(),
                materialBean.getMiniProgramPath(), "1".equals(materialBean.getWebIsLandscape()),
                "1".equals(materialBean.getWebIsShareEntrance()));
    }

    /**
     * Builds the OpenAppBean that MarketUtil uses to open or download the app, tagging it with
     * this ad's id.
     */
    private void openMarket(LocalADBean localADBean, MaterialBean materialBean) {
        OpenAppBean openAppBean = new OpenAppBean(materialBean.getOpenUrl(),
                materialBean.getAppKey(), materialBean.getAppName());
        openAppBean.type = "16";
        openAppBean.adType = "ad";
        openAppBean.adId = localADBean.getAdId();
        openAppBean.isDirectDownload = "1".equals(materialBean.getIsDirectDownload());
        // Only positions "1" and "2" attach their analysis events and open-market key; for other
        // positions those fields stay unset.
        if (TextUtils.equals("1", materialBean.getPosition())) {
            //打开应用市场前事件
            openAppBean.analysisBeanList = AnalysisHelper.buildPrePasterEvents(openAppBean);
            openAppBean.adOpenMarketAnalysisKey = AnalysisHelper.prePasterOpenMarketKey;
        } else if (TextUtils.equals("2", materialBean.getPosition())) {
            //打开应用市场前事件
            openAppBean.analysisBeanList = AnalysisHelper.buildPausePasterEvents(openAppBean);
            openAppBean.adOpenMarketAnalysisKey = AnalysisHelper.pausePasterOpenMarketKey;
        }
        MarketUtil.openRecommendApp(openAppBean);
    }

}
