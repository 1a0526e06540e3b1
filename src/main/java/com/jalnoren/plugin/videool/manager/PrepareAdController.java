/*
 * Runs the pre-roll paster as a countdown before playback, reading its ad bean and material from
 * VideoAdManager. Each show builds a new AdPrepareLayout and hands it and the audio path to the
 * PrepareListener through onAudioReady. It then starts a countdown for the paster's duration,
 * plays the audio and records exposure. When the countdown ends, the layout is hidden and passed
 * to onFinished. With no bean or paster, onFinished(null) runs at once instead. The listener must
 * be set before show, since every path through show calls it; pause and resume only forward to the
 * layout currently held.
 */
package com.jalnoren.plugin.videool.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jalnoren.bean.LocalADBean;
import com.jalnoren.bean.MaterialBean;
import com.jalnoren.plugin.videool.analysis.AnalysisConstants;
import com.jalnoren.plugin.videool.util.AudioPlayer;
import com.jalnoren.plugin.videool.widget.AdPrepareLayout;
import com.jalnoren.utils.AiolosUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * Description : 显示前置贴纸
 */
public class PrepareAdController {

    /**
     * Layout of the countdown in progress; null before the first show and after its countdown
     * finishes.
     */
    private AdPrepareLayout prepareLayout;

    private PrepareListener listener;

    /**
     * Does nothing when no layout is held, for example after the countdown has ended.
     */
    public void pause() {
        if (prepareLayout != null) {
            prepareLayout.setPause(true);
        }
    }

    public void resume() {
        if (prepareLayout != null) {
            prepareLayout.setPause(false);
        }
    }

    public void show(Context context) {
        LocalADBean adBean = VideoAdManager.getInstance().getAdBean();
        MaterialBean prePaster = VideoAdManager.getInstance().getPrePaster();
        if (adBean == null || prePaster == null) {
            // Callers receive a null layout here and must treat it as no pre-roll ad; nothing is
            // played or reported.
            listener.onFinished(null);
            return;
        }
        final AdPrepareLayout nowPrepareLayout = new AdPrepareLayout(context);
        prepareLayout = nowPrepareLayout;
        // show adds the layout to no view group itself; the listener receives it here, before the
        // countdown and audio start.
        listener.onAudioReady(prepareLayout, prePaster.getAudio());
        prepareLayout.setImage(prePaster.getImage());
        prepareLayout.setShowMark(TextUtils.equals("1", adBean.getShowMark()));
        prepareLayout.startCountDown(prePaster.getDuration(), new AdPrepareLayout.PrepareFinishListener() {
            @Override
            public void onFinish() {
                // Each countdown ends its own layout. The field is cleared before notifying, and
                // only while it still holds this layout, so isShowing is false inside onFinished
                // and a layout shown after this one is not wiped out.
                nowPrepareLayout.setVisibility(View.GONE);
                if (prepareLayout == nowPrepareLayout) {
                    prepareLayout = null;
                }
                listener.onFinished(nowPrepareLayout);
            }
        });
        prepareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bean and paster are read from the manager at click time rather than captured.
                VideoAdManager.getInstance().onAdClick(VideoAdManager.getInstance().getAdBean(), VideoAdManager.getInstance().getPrePaster());
            }
        });
        AudioPlayer.getInstance()
                .play(prePaster.getAudio());
        recordExposure(adBean, prePaster);
    }

    /**
     * Sends the same pair of exposure events as the pause controller, but with the pre-paster
     * keys, taking its values from the arguments.
     */
    private void recordExposure(LocalADBean adBean, MaterialBean prePaster) {
        AnalysisManager.recordEvent(AnalysisConstants.EventKeys.prePasterShowKey,
                BusinessAdUtil.getOpenTypeString(prePaster.getOpenType()), adBean.getAdId());
        // 上报贴纸曝光
        AiolosUtil.Companion.sendADActiveExposureEvent(AnalysisConstants.EventKeys.prePasterActiveExposureKey, adBean.getAdType(), prePaster.getOpenType(), prePaster.isSelfProduct(), adBean.getAdId(), prePaster.getAppKey());

    }

    public boolean isShowing() {
        // True from show until that layout's countdown ends; the layout's visibility is not
        // checked.
        return prepareLayout != null;
    }

    public void setListener(PrepareListener listener) {
        this.listener = listener;
    }

    public void release() {
    }

    public interface PrepareListener {
        void onAudioReady(AdPrepareLayout layout, String audioPath);

        void onFinished(AdPrepareLayout layout);
    }
}
