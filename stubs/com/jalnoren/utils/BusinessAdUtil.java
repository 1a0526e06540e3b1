package com.jalnoren.utils;

/**
 * Stand-in for the host's ad-material rules: open type "0" does nothing, "1" opens the app
 * market; a parent check is asked when the material's flag is "1".
 */
public class BusinessAdUtil {

    /** The open type as reported to analytics. */
    public static String getOpenTypeString(String openType) {
        if ("0".equals(openType)) {
            return "无跳转";
        }
        if ("1".equals(openType)) {
            return "应用市场";
        }
        return "跳转" + openType;
    }

    public static boolean isNoAction(String openType) {
        return openType == null || "0".equals(openType);
    }

    public static boolean isHaveToParentVerify(String isParentVerify) {
        return "1".equals(isParentVerify);
    }
}
