package com.jalnoren.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.jalnoren.app.App;

/**
 * Stand-in for the host's UI helpers: resources and display metrics.
 */
public class UIUtil {

    public static String getString(int resId) {
        return App.get().getString(resId);
    }

    /** Tablets are the devices whose smallest width is at least 600 dp. */
    public static boolean isTablet() {
        return App.get().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** The diagonal of the screen in inches. */
    public static double getScreenInch(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double width = dm.widthPixels / (double) dm.xdpi;
        double height = dm.heightPixels / (double) dm.ydpi;
        return Math.sqrt(width * width + height * height);
    }
}
