package com.ralbetec.jalnoren.utils;

import java.util.Locale;

/**
 * Stand-in for the maker's language helper: the language of the default locale.
 */
public class LanguageUtil {

    /** The language code, e.g. "en". */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
