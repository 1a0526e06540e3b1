package com.jalnoren.plugins.ad

import android.util.Log

/**
 * Stand-in for the host's ad plug-in (an ad service is not rebuilt here): the banner only records
 * which screens asked for it.
 */
object AdManager {

    @JvmField
    val banner = Banner()

    class Banner {
        /** Keys of the screens that show a banner now. */
        val shown = mutableSetOf<String>()

        fun showBanner(key: String) {
            shown += key
            Log.i("AdManager", "banner shown for $key")
        }

        fun removeBanner(key: String) {
            shown -= key
            Log.i("AdManager", "banner removed for $key")
        }
    }
}
