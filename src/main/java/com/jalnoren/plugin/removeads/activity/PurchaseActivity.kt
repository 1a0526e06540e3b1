/*
 * Remove-ads screen with three paths. It shows the no-ads price once the purchase plug-in reports
 * it. It can start a purchase. It can also play a reward video through
 * RemoveInterstitialAdsHelper. The watch-ad button follows the helper's free-time countdown
 * through a listener registered in onCreate. onDestroy clears that listener so the helper stops
 * calling into a finished screen.
 */
package com.jalnoren.plugin.removeads.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jalnoren.plugin.removeads.R
import com.jalnoren.plugin.removeads.analysis.RemoveAdsKeys
import com.jalnoren.plugin.removeads.databinding.LayoutRemoveAdsPurchaseBinding
import com.jalnoren.plugin.removeads.help.RemoveInterstitialAdsHelper
import com.jalnoren.plugins.ad.AdManager
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.ToastUtil
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager

/**
 * 去广告购买页：购买去广告，或看激励视频换取免广告时长
 */
class PurchaseActivity : Activity() {

    /**
     * A single stateless Launcher shared by all callers; launch just starts this activity from the
     * given one.
     */
    companion object {
        val launcher = Launcher()
    }

    class Launcher {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, PurchaseActivity::class.java))
        }
    }

    /**
     * Assigned first thing in onCreate; showFreeTime and the listeners depend on it.
     */
    private lateinit var binding: LayoutRemoveAdsPurchaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutRemoveAdsPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AiolosAnalysisManager.getInstance().recordEvent(RemoveAdsKeys.purchaseShowKey)
        // ads is the included remove-ads layout. If the purchase plug-in is null, the price query
        // never runs and the loading view stays on screen.
        val ads = binding.removeAdsBinding
        // 价格未返回前显示加载
        GooglePlayPurchasesPao.plugin?.queryNoAdsPrice { price ->
            ads.vPriceLoading.visibility = View.GONE
            ads.tvNoAdsPrice.text = price
            ads.tvNoAdsPrice.visibility = View.VISIBLE
        }
        ads.btnRemoveAds.setOnClickListener { buy() }
        ads.vWatchAd.setOnClickListener {
            // Nothing on screen changes here; the view updates only when the helper calls the
            // listener registered below.
            AdManager.reward.showRewardVideo(this) { RemoveInterstitialAdsHelper.onRewardWatched() }
        }
        binding.vClose.setOnClickListener { finish() }
        // Sets the starting state before any tick arrives: when free time is already running, the
        // time text stays empty until the first onTick.
        showFreeTime(RemoveInterstitialAdsHelper.isCanRemoveAds(), "")
        RemoveInterstitialAdsHelper.setListener(object : RemoveInterstitialAdsHelper.CountDownListener {
            override fun onTick(time: String) {
                showFreeTime(true, time)
            }

            override fun onFinish() {
                showFreeTime(false, "")
            }
        })
    }

    private fun buy() {
        AiolosAnalysisManager.getInstance().recordEvent(RemoveAdsKeys.purchaseClickKey)
        // Checked before the plug-in call, so an offline tap only shows a toast; the click event
        // is still recorded.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastLong(getString(R.string.setting_net))
            return
        }
        // With a null plug-in the tap does nothing more. A successful purchase closes the screen;
        // a failed one keeps it open with a toast.
        GooglePlayPurchasesPao.plugin?.purchaseNoAds(this) { paid ->
            if (paid) {
                finish()
            } else {
                ToastUtil.showToastShort(getString(R.string.remove_ads_purchase_failed))
            }
        }
    }

    /**
     * 免广告时间内：显示倒计时，看广告按钮置灰不可点
     */
    private fun showFreeTime(running: Boolean, time: String) {
        val ads = binding.removeAdsBinding
        ads.tvFreeTime.text = time
        ads.tvFreeTime.visibility = if (running) View.VISIBLE else View.GONE
        ads.tvWatchAdFree.visibility = if (running) View.GONE else View.VISIBLE
        ads.tvWatchAdFreeUnEnable.visibility = if (running) View.VISIBLE else View.GONE
        // While running, the enabled label is swapped for the greyed one and vWatchAd is disabled,
        // so no second reward video can start during free time.
        ads.vWatchAd.isEnabled = !running
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so no tick reaches a destroyed screen's views.
        RemoveInterstitialAdsHelper.clearListener()
        super.onDestroy()
    }
}
