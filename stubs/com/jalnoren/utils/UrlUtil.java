package com.jalnoren.utils;

/**
 * Stand-in for the host's server addresses: the base url of the resource server, which the host
 * sets.
 */
public class UrlUtil {

    private static String resourceUrl = "";

    /** Set by the host: the base url that relative resource paths are appended to. */
    public static void setUrl4ResourceUrl(String url) {
        resourceUrl = url;
    }

    public static String getUrl4ResourceUrl() {
        return resourceUrl;
    }
}
