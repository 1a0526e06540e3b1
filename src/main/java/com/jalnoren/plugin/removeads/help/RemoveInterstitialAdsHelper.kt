/*
 * Counts rewarded-video watches and, once the count reaches the in-use threshold, sets a flag and
 * runs a countdown during which ads can be removed. The flag, the count, the in-use threshold and
 * duration, and the remaining time are all stored through SpUtil under fixed keys, while only the
 * timer and the listener are held in memory. onRewardWatched and refreshConfig start the
 * countdown. Each tick stores the time so a later start resumes from it, and on finish every
 * stored value is reset to config and the listener is told. release drops the listener and the
 * timer.
 */
package com.jalnoren.plugin.removeads.help

import com.jalnoren.config.ConfigManager
import com.jalnoren.plugin.removeads.analysis.RemoveAdsKeys
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.CountTimeHelp
import com.jalnoren.utils.SpUtil
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager

object RemoveInterstitialAdsHelper {

    const val TAG = "RemoveInterstitialAdsHelper"

    /**
     * 倒计时器
     */
    private var countDownHelp: CountTimeHelp? = null

    /**
     * Single slot, so only the most recently set listener gets ticks and the finish callback.
     */
    private var listener: CountDownListener? = null

    /**
     * 倒计时
     */
    private class CountListener : CountTimeHelp.OnCountListener {
        override fun onCount(time: Long, hour: Long, minute: Long, second: Float) {
            BBLogUtil.e(TAG, "计时器：time: $time, hour: $hour, minute: $minute, second: $second")
            // The value stored here is what startCountDown reads back as its starting time, so a
            // countdown restarted later resumes from the last tick.
            setExemptTime(time)
            listener?.let {
                val stringBuffer = StringBuffer()
                // Hours are shown only when nonzero: hour 0, minute 5, second 7.9 gives "05:07",
                // while hour 1, minute 2, second 30 gives "01:02:30"; seconds are truncated by
                // toInt.
                if (hour != 0L) {
                    stringBuffer.append(if (hour >= 10) hour.toInt() else "0${hour.toInt()}")
                    stringBuffer.append(":")
                }
                val string = stringBuffer.append(if (minute >= 10) minute.toInt() else "0${minute.toInt()}")
                    .append(":")
                    .append(if (second >= 10) second.toInt() else "0${second.toInt()}")
                    .toString()
                it.onTick(string)
            }
        }

        override fun onFinish() {
            BBLogUtil.e(TAG, "倒计时结束")
            // Zeroing the stored time here makes the next startCountDown use the full configured
            // duration instead of resuming.
            resetData()
            destroyTimer()
            listener?.onFinish()
            AiolosAnalysisManager.getInstance().recordEvent(RemoveAdsKeys.freeTimeEndKey)
        }

    }

    /**
     * 获取剩余去广告时间
     */
    private fun getRewardExemptTime() = SpUtil.getLong("WATCH_REWARD_VIDEO_TO_REMOVE_ADS_EXEMPT_TIME", 0)

    /**
     * 获取配置的累计观看次数
     */
    private fun getConfigWatchNum() = ConfigManager.getInstance().getConfig("matrix_Overseas_Reward_Remove_Ad_Config", "cumulativeNum", 2)

    /**
     * 获取配置的去广告时长
     */
    private fun getConfigExemptTime() = ConfigManager.getInstance().getConfig("matrix_Overseas_Reward_Remove_Ad_Config", "exemptTime", 10)

    /**
     * 重置数据
     */
    private fun resetData() {
        BBLogUtil.e(TAG, "重置数据")
        setCanRemoveAds(false)
        setWatchNum(0)
        setExemptTime(0)
        // The in-use values are refreshed from the current config, so the next cycle uses the
        // latest threshold and duration.
        setWatchNumInUse(getConfigWatchNum())
        setExemptTimeInUse(getConfigExemptTime())
    }

    private fun startCountDown() {
        // Any running timer is destroyed before a new one is created, so only one is held at a
        // time.
        countDownHelp?.destory()
        // 使用上次存储的剩余时间做倒计时
        var time = getRewardExemptTime()
        if (time == 0L) {
            // 没有剩余时间时，倒计时使用配置的时长（分钟）
            time = getExemptTimeInUse() * 60 * 1000L
        }
        BBLogUtil.e(TAG, "开始倒计时，time：$time")
        countDownHelp = CountTimeHelp.newCountDownHelp(time)
        countDownHelp?.setOnCountListener(CountListener())
        countDownHelp?.start()
    }

    private fun destroyTimer() {
        try {
            // If destory throws, the exception is printed and the reference is kept.
            if (countDownHelp != null) {
                countDownHelp?.destory()
                countDownHelp = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 释放
     */
    fun release() {
        // Stored progress is left untouched, so a later refreshConfig can resume the countdown
        // from the saved time.
        clearListener()
        destroyTimer()
    }

    /**
     * 根据最新配置刷新
     */
    fun refreshConfig() {
        // New config is applied only outside the reward state, so a running exemption keeps the
        // duration it started with.
        if (isCanRemoveAds().not()) {
            // 当前没有满足条件的看广告次数，使用最新的配置中的看广告次数更新使用中的看广告次数
            val configWatchNum = getConfigWatchNum()
            val configExemptTime = getConfigExemptTime()
            setWatchNumInUse(configWatchNum)
            setExemptTimeInUse(configExemptTime)
            BBLogUtil.e(TAG, "重置使用中配置，WatchNum：$configWatchNum，ExemptTime：$configExemptTime")
            // Example: with 3 watches stored and a new config count of 2, the count is clamped to
            // 2 and the reward state is granted.
            if (getWatchNum() >= configWatchNum) {
                // 如果当前累计看广告次数已经>=配置中的看广告次数，更新当前累计看广告次数为配置中的看广告次数
                setWatchNum(configWatchNum)
                setCanRemoveAds(true)
                BBLogUtil.e(TAG, "配置更新，累计观看次数>=配置观看次数，更新累计观看次数，WatchNum：$configWatchNum，满足去广告条件")
            }
        }
        // Reached both when already in the reward state and when just granted above; the countdown
        // resumes from the stored time.
        if (isCanRemoveAds()) {
            startCountDown()
        }

    }

    /**
     * 累计观看次数+1
     */
    fun onRewardWatched() {
        val watchNum = getWatchNum() + 1
        setWatchNum(watchNum)
        BBLogUtil.e(TAG, "累计观看次数加1，WatchNum：$watchNum")

        // Before any in-use value is stored, the default 0 lets any watch pass. Watches past the
        // threshold restart the timer from the stored time and record the event again, since the
        // count is not reset until the countdown finishes.
        if (getWatchNum() >= getWatchNumInUse()) {
            setCanRemoveAds(true)
            startCountDown()
            AiolosAnalysisManager.getInstance().recordEvent(RemoveAdsKeys.rewardEarnedKey)
        }
    }

    /**
     * 是否能去广告
     */
    fun isCanRemoveAds() = SpUtil.getBoolean("WATCH_REWARD_VIDEO_IS_CAN_REMOVE_ADS", false)

    /**
     * 设置能去广告
     */
    private fun setCanRemoveAds(isCan: Boolean) = SpUtil.putBoolean("WATCH_REWARD_VIDEO_IS_CAN_REMOVE_ADS", isCan)

    /**
     * 使用中配置的去广告倒计时
     */
    fun getExemptTimeInUse() = SpUtil.getInt("WATCH_REWARD_VIDEO_TO_REMOVE_ADS_EXEMPT_TIME_CONFIG_IN_USE", 0)

    /**
     * 使用中配置的看广告次数
     */
    fun getWatchNumInUse() = SpUtil.getInt("WATCH_REWARD_VIDEO_TO_REMOVE_ADS_NUM_CONFIG_IN_USE", 0)

    /**
     * 当前累计看广告次数
     */
    fun getWatchNum() = SpUtil.getInt("WATCH_REWARD_VIDEO_TO_REMOVE_ADS_NUM", 0)

    /**
     * 使用中配置的去广告倒计时
     */
    private fun setExemptTimeInUse(exemptTime: Int) = SpUtil.putInt("WATCH_REWARD_VIDEO_TO_REMOVE_ADS_EXEMPT_TIME_CONFIG_IN_USE", exemptTime)

    /**
     * 使用中配置的看广告次数
     */
    private fun setWatchNumInUse(num: Int) = SpUtil.putInt("WATCH_REWARD_VIDEO_TO_REMOVE_ADS_NUM_CONFIG_IN_USE", num)

    /**
     * 当前累计看广告次数
     */
    private fun setWatchNum(watchNum: Int) = SpUtil.putInt("WATCH_REWARD_VIDEO_TO_REMOVE_ADS_NUM", watchNum)

    /**
     * 去广告剩余时间（用于倒计时）
     */
    private fun setExemptTime(exemptTime: Long) = SpUtil.putLong("WATCH_REWARD_VIDEO_TO_REMOVE_ADS_EXEMPT_TIME", exemptTime)

    /**
     * 清除监听
     */
    fun clearListener() {
        if (listener != null) {
            listener = null
        }
    }

    /**
     * 添加监听
     *
     * @param countDownListener 监听
     */
    fun setListener(countDownListener: CountDownListener) {
        // Replaces any earlier listener rather than adding to it.
        listener = countDownListener
    }

    /**
     * 倒计时监听
     */
    interface CountDownListener {
        /**
         * Receives the "mm:ss" or "hh:mm:ss" string built in onCount.
         */
        fun onTick(time: String)

        fun onFinish()
    }
}
