package com.jalnoren.managers

import com.jalnoren.utils.SpUtil

/**
 * Stand-in for the host's mobile-data check before a download: asked until it has passed once.
 */
object WeMediaFlowVerifyLogic {

    private const val KEY = "we_media_flow_verified"

    fun isShowFlowVerify(): Boolean = !SpUtil.getBoolean(KEY, false)

    fun flowVerifySucceed() {
        SpUtil.putBoolean(KEY, true)
    }
}
