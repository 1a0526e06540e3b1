/*
 * Shows a preloaded third-party patch ad before video playback and tells the listener when the
 * patch is over. In some cases show calls onPatchFinished at once with a null layout: the user has
 * paid, the ad is not ready, or there is no view. Otherwise it builds an AdThirdLayout, passes it
 * to onLayoutReady and waits for its close callback. Only the first onPatchFinished call carries
 * firstLoad true. setListener must come before show, because both paths call the listener.
 */
package com.jalnoren.plugin.videool.manager;

import android.content.Context;
import android.view.View;

import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.plugin.videool.widget.AdThirdLayout;
import com.jalnoren.plugins.pao.AdManagerPao;

public class VideoPatchManager {

    /**
     * True only until the first notifyListener call returns.
     */
    private boolean firstLoad = true;
    private AdThirdLayout layout;
    private VideoPatchListener listener;

    /**
     * pauseVideo and resumeVideo do nothing once the patch has closed and cleared layout.
     */
    public void pauseVideo() {
        if (layout != null) {
            layout.setPause(true);
        }
    }

    public void resumeVideo() {
        if (layout != null) {
            layout.setPause(false);
        }
    }

    public void show(Context context) {
        if (BBPayHelper.INSTANCE.isPaid()) {
            notifyListener(null);
            return;
        }

        if (!AdManagerPao.isVideoPatchPreReady()) {
            notifyListener(null);
            return;
        }

        View patchView = AdManagerPao.getVideoPatchPreView();
        if (patchView == null) {
            notifyListener(null);
            return;
        }

        final AdThirdLayout patchLayout = new AdThirdLayout(context);
        layout = patchLayout;
        listener.onLayoutReady(layout);

        layout.setAdView(patchView);
        layout.setOnCloseListener(new AdThirdLayout.OnCloseListener() {
            @Override
            public void onClose() {
                // Each patch ends itself. layout is cleared before notifying, and only while it
                // still holds this patch, so isShowing() is already false inside onPatchFinished
                // and a patch shown after this one is not wiped out.
                if (layout == patchLayout) {
                    layout = null;
                }
                notifyListener(patchLayout);

                AdManagerPao.videoPatchClose();
            }
        });
    }

    public boolean isShowing() {
        return layout != null;
    }

    public void setListener(VideoPatchListener listener) {
        this.listener = listener;
    }

    public void dispose() {

    }

    /**
     * firstLoad is cleared after the callback. If the listener calls show again inside
     * onPatchFinished, that nested notification still gets true.
     */
    private void notifyListener(AdThirdLayout patchLayout) {
        listener.onPatchFinished(patchLayout, firstLoad);
        firstLoad = false;
    }

    public interface VideoPatchListener {
        void onLayoutReady(AdThirdLayout layout);

        void onPatchFinished(AdThirdLayout layout, boolean firstLoad);
    }
}
