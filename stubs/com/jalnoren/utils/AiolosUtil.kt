package com.jalnoren.utils

import com.jalnoren.bean.ADMediaBean
import com.ralbetec.jalnoren.base.proxy.AnalysisManager

/**
 * Stand-in for the host's Aiolos ad reports: logs each event through AnalysisManager's tag.
 */
class AiolosUtil {
    companion object {
        fun sendADActiveExposureEvent(eventId: String, adType: String?, openType: String?, isSelfProduct: Boolean, adId: String?, appKey: String?) {
            AnalysisManager.recordEvent(eventId, "exposure", adType, openType, isSelfProduct.toString(), adId, appKey)
        }

        fun sendADActiveClickEvent(eventId: String, adType: String?, openType: String?, isSelfProduct: Boolean, appKey: String?) {
            AnalysisManager.recordEvent(eventId, "click", adType, openType, isSelfProduct.toString(), appKey)
        }

        fun sendSelfSequenceEvent(eventId: String, bean: ADMediaBean?) {
            AnalysisManager.recordEvent(eventId, bean?.mediaType, bean?.appKey, bean?.adID)
        }
    }
}
