package com.jalnoren.plugins.pao

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * Stand-in for the host's gateway to its Google Play billing plug-in (billing is not rebuilt here).
 * The host sets [plugin] when it loads one; the stand-in plug-in answers with the price the host
 * gave it, and every purchase answers unpaid.
 */
object GooglePlayPurchasesPao {

    var plugin: Plugin? = null

    class Plugin(private val noAdsPrice: String) {

        private val handler = Handler(Looper.getMainLooper())

        /** Answers later on the main thread, as the store does. */
        fun queryNoAdsPrice(callback: (String) -> Unit) {
            handler.post { callback(noAdsPrice) }
        }

        /** Answers false: the stand-in never takes a payment. */
        fun purchaseNoAds(activity: Activity, callback: (Boolean) -> Unit) {
            handler.post { callback(false) }
        }
    }
}
