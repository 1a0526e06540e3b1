/*
 * Plugs the remove-ads feature into the module system, returning itself as the IRemoveAdsView
 * implementation. init refreshes the helper's config and destroy releases it, while eligibility
 * checks go to the helper and show opens the purchase screen.
 */
package com.jalnoren.plugin.removeads

import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.plugin.removeads.activity.PurchaseActivity
import com.jalnoren.plugin.removeads.help.RemoveInterstitialAdsHelper
import com.jalnoren.plugins.interfaces.IRemoveAdsView
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule

/**
 * Description：去广告模块
 */
class PluginRemoveAds(context: Context) : BaseAppModule<IRemoveAdsView>(context), IRemoveAdsView {
    override fun getModuleImpl() = this

    override fun init() {
        RemoveInterstitialAdsHelper.refreshConfig()
    }

    override fun destroy() {
        RemoveInterstitialAdsHelper.release()
    }

    override fun desc(): String {
        return "RemoveAds"
    }

    override fun getModuleName(): String {
        return "RemoveAds"
    }

    override fun isCanRemoveAds(): Boolean {
        return RemoveInterstitialAdsHelper.isCanRemoveAds()
    }

    override fun show() {
        // Launches from the app's current activity, so it needs one in the foreground.
        PurchaseActivity.launcher.launch(App.get().curAct)
    }
}
