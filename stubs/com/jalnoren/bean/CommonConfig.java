package com.jalnoren.bean;

import com.jalnoren.config.ConfigManager;

/**
 * Stand-in for the host's common config, read from the host's config store (key "CommonConfig");
 * an absent key or field gives the defaults.
 */
public class CommonConfig {

    private static final String KEY = "CommonConfig";

    public boolean wallViewHideSvga;

    public static CommonConfig get() {
        CommonConfig config = ConfigManager.getInstance().getConfig(KEY, null, CommonConfig.class);
        return config != null ? config : new CommonConfig();
    }
}
