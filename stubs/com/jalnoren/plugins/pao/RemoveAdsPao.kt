package com.jalnoren.plugins.pao

import com.jalnoren.plugins.interfaces.IRemoveAdsView
import com.ralbetec.jalnoren.base.ModuleManager

/**
 * Stand-in for the host's gateway to the remove-ads module: finds the "RemoveAds" module in the
 * registry.
 */
object RemoveAdsPao {

    fun show() {
        (ModuleManager.getModule("RemoveAds")?.moduleImpl as? IRemoveAdsView)?.show()
    }
}
