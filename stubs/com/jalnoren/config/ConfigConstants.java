package com.jalnoren.config;

/**
 * Stand-in for the host's remote-config key names.
 */
public final class ConfigConstants {
    public static final String WALL_VIEW_BG = "WALL_VIEW_BG";
    public static final String WelcomeScene_Push_Icon = "WelcomeScene_Push_Icon";

    private ConfigConstants() {
    }
}
