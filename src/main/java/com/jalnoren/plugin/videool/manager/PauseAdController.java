/*
 * Shows the pause paster over a host ViewGroup, using the ad bean and material held by the
 * VideoAdManager singleton. The first show builds one AdPauseLayout, sets its image and mark,
 * wires its click and close buttons, and adds it to the root. Later calls only make that layout
 * visible again, so the image and mark keep the values from the first build. Each show plays the
 * paster audio through the shared AudioPlayer and records exposure. hide makes the layout GONE and
 * stops that player, and the close button hides before calling the registered PauseCloseListener.
 */
package com.jalnoren.plugin.videool.manager;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.bean.LocalADBean;
import com.jalnoren.bean.MaterialBean;
import com.jalnoren.plugin.videool.analysis.AnalysisConstants;
import com.jalnoren.plugin.videool.util.AudioPlayer;
import com.jalnoren.plugin.videool.widget.AdPauseLayout;
import com.jalnoren.utils.AiolosUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * Description : 显示暂停贴纸
 */
public class PauseAdController {

    private AdPauseLayout pauseLayout;
    private PauseCloseListener closeListener;
    /**
     * Material from the latest show call; recordExposure reads it, so show sets it before any
     * exposure is recorded.
     */
    private MaterialBean pauseMaterial;

    /**
     * Sends two events per show: a show event carrying the open type string and ad id, and an
     * active exposure event with ad type, open type, self-product flag, ad id and app key.
     * loadAdData sets pausePaster only after assigning adBean, so the bean here is non-null
     * whenever show got this far.
     */
    private void recordExposure() {
        LocalADBean localADBean = VideoAdManager.getInstance().getAdBean();
        AnalysisManager.recordEvent(AnalysisConstants.EventKeys.pausePasterShowKey,
                BusinessAdUtil.getOpenTypeString(pauseMaterial.getOpenType()), localADBean.getAdId());
        // 上报贴纸曝光
        AiolosUtil.Companion.sendADActiveExposureEvent(AnalysisConstants.EventKeys.pausePasterActiveExposureKey, localADBean.getAdType(), pauseMaterial.getOpenType(), pauseMaterial.isSelfProduct(), localADBean.getAdId(), pauseMaterial.getAppKey());
    }

    public boolean isShowing() {
        return pauseLayout != null && pauseLayout.getVisibility() == View.VISIBLE;
    }

    public void show(ViewGroup root) {
        LocalADBean adBean = VideoAdManager.getInstance().getAdBean();
        pauseMaterial = VideoAdManager.getInstance().getPausePaster();
        // With no pause paster loaded, nothing is built, shown, played or reported.
        if (pauseMaterial == null) {
            return;
        }
        if (pauseLayout == null) {
            pauseLayout = new AdPauseLayout(root.getContext());
            pauseLayout.setShowMark(TextUtils.equals("1", adBean.getShowMark()));
            pauseLayout.setImage(pauseMaterial.getImage());
            pauseLayout.setPauImgListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Bean and paster are read from the manager at click time, not the values show
                    // captured.
                    VideoAdManager.getInstance().onAdClick(VideoAdManager.getInstance().getAdBean(), VideoAdManager.getInstance().getPausePaster());
                }
            });
            pauseLayout.setPauCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hidden first, so isShowing is already false when the listener runs.
                    hide();
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                }
            });
            root.addView(pauseLayout);
        }
        pauseLayout.setVisibility(View.VISIBLE);
        AudioPlayer.getInstance()
                .play(pauseMaterial.getAudio());
        recordExposure();
    }

    public void hide() {
        if (pauseLayout != null) {
            pauseLayout.setVisibility(View.GONE);
            AudioPlayer.getInstance()
                    .stop();
        }
    }

    public void setCloseListener(PauseCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public interface PauseCloseListener {
        void onClose();
    }
}
