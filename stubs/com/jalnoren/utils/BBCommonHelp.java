package com.jalnoren.utils;

import android.view.ViewGroup;

import org.libpag.PAGView;

/**
 * Stand-in for the host's common helpers: plays a PAG file from assets in a view of the given size.
 */
public class BBCommonHelp {

    public static void playPag(PAGView view, String path, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
        view.setPath(path);
        view.play();
    }
}
