/*
 * Holds constants in a non-instantiable class with a singleton instance and a sound asset path.
 */
package com.jalnoren.plugin.magicview.constant;

public final class MagicViewConstant {

    public static final MagicViewConstant INSTANCE = new MagicViewConstant();
    public static final String NO_WIFI_SOUND_PATH = "sound/nowifi_we_re.mp3";

    private MagicViewConstant(){

    }
}
