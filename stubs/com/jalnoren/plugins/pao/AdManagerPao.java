package com.jalnoren.plugins.pao;

import android.util.Log;
import android.view.View;

/**
 * Stand-in for the host's ad plug-in (an ad service is not rebuilt here): the video patch ad is
 * the view that the host (the example) or a test preloads, and the online-video recommendation
 * switch is what they set.
 */
public class AdManagerPao {

    private static View videoPatchPreView;
    private static boolean mediaMvReOpen;

    /** The host's preloaded patch ad, or null for none. */
    public static void setVideoPatchPreView(View view) {
        videoPatchPreView = view;
    }

    public static boolean isVideoPatchPreReady() {
        return videoPatchPreView != null;
    }

    public static View getVideoPatchPreView() {
        return videoPatchPreView;
    }

    /** The shown patch ad is used up. */
    public static void videoPatchClose() {
        videoPatchPreView = null;
        Log.i("AdManager", "video patch closed");
    }

    public static void setMediaMvReOpen(boolean open) {
        mediaMvReOpen = open;
    }

    public static boolean isMediaMvReOpen() {
        return mediaMvReOpen;
    }
}
