package com.superdo.magina.autolayout.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Stand-in for the autolayout library's unit conversion: layouts are designed in units on a
 * 1920-unit long side, scaled to the screen's long side.
 */
public class LayoutUtil {

    private static final float DESIGN_LONG_SIDE = 1920f;

    public static int unit2Px(float unit) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return Math.round(unit * Math.max(dm.widthPixels, dm.heightPixels) / DESIGN_LONG_SIDE);
    }
}
