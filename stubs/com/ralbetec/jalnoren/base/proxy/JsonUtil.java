package com.ralbetec.jalnoren.base.proxy;

import com.google.gson.Gson;

/**
 * Stand-in for the maker's JSON helper: Gson.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
