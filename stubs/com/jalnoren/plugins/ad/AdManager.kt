package com.jalnoren.plugins.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log

/**
 * Stand-in for the host's ad plug-in (an ad service is not rebuilt here): the banner only records
 * which screens asked for it; the reward video shows nothing and reports the reward.
 */
object AdManager {

    @JvmField
    val banner = Banner()

    @JvmField
    val reward = Reward()

    class Reward {
        /** Reports the reward later on the main thread, as when a video has been watched. */
        fun showRewardVideo(activity: Activity, onRewarded: () -> Unit) {
            Log.i("AdManager", "reward video shown on ${activity.localClassName}")
            Handler(Looper.getMainLooper()).post(onRewarded)
        }
    }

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
