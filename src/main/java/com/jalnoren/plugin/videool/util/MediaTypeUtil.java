package com.jalnoren.plugin.videool.util;

import android.text.TextUtils;

/**
 * Rules on the media type and age of a recommended app.
 */
public class MediaTypeUtil {

    /** The custom (push) recommendation, which has no age range of its own. */
    private static final String TYPE_CUSTOM = "5";
    /** The recommendation app, which opens straight on its own home screen. */
    private static final String RECOMMEND_APP = "com.ralbetec.jalnoren.recommendapp";

    public static boolean isAllAgeType(String mediaType) {
        return TYPE_CUSTOM.equals(mediaType);
    }

    /** "3-6" gives "3-6岁"; no age gives "通龄" (all ages). */
    public static String formatAge(String mediaAge) {
        return TextUtils.isEmpty(mediaAge) ? "通龄" : mediaAge + "岁";
    }

    public static boolean isSupportRecommendApp(String packageName) {
        return RECOMMEND_APP.equals(packageName);
    }
}
