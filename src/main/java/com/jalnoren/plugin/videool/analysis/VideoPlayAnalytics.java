/*
 * Collects one player's analytics from flags set by separate calls. setPrepareStatistics and
 * issetPlayVideo set the loaded and started flags that setPlayStatus turns into a status code.
 * setPlayStatistics arms a one-shot play record that setPlayVideo consumes, and setPlayVideoList
 * sends every stored item with the running count. Nothing here resets the flags or the item list,
 * so state builds up across calls on one instance.
 */
package com.jalnoren.plugin.videool.analysis;

import com.jalnoren.analytics.AiolosAnalytics;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：视频数据统计类
 */
public class VideoPlayAnalytics {

    private boolean hasStarted = false;
    private boolean hasLoaded = false;

    private boolean isStartStatistic = false;

    /**
     * Filled by setPlayVideo; playSize rises with each add and is never reset.
     */
    private List<String> itemList = new ArrayList<>();
    private int playSize;

    /**
     * Records only once per setPlayStatistics call. lastMillis is in milliseconds and is cut to
     * whole seconds, e.g. key "k" with 65400 gives "k_65".
     */
    public void setPlayVideo(String videoKey, long lastMillis) {
        if (isStartStatistic) {
            AnalysisManager.recordEvent(AnalysisConstants.EventKeys.playVideoKey);
            AnalysisHelper.sendPlayEvent(videoKey);
            try {
                String item = videoKey + "_" + lastMillis / 1000L;
                playSize++;
                itemList.add(item);
                recordPlayItem(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
            isStartStatistic = false;
        }

    }

    public void setPlayVideoList() {
        // Every stored item goes out with the same total, e.g. two plays send both items with
        // count "2"; calling again sends them all again.
        for (int i = 0; i < itemList.size(); i++) {
            String item = itemList.get(i);
            recordPlayList(playSize + "", item);
        }
    }

    public void setPrepareStatistics() {
        this.hasLoaded = true;
    }

    public void setPlayStatus() {
        // Codes: loaded and started give 4, loaded only gives 1, started only gives 2, neither
        // gives 3.
        if (hasLoaded && hasStarted) { // 11
            setPlaySituation("4");
        } else if (hasLoaded) { // 10
            setPlaySituation("1");
        } else if (hasStarted) { // 01
            setPlaySituation("2");
        } else if (!hasStarted) { // 00
            setPlaySituation("3");
        }
    }

    public void setPlayStatistics() {
        isStartStatistic = true;
    }

    private void setPlaySituation(String str) {
        AiolosAnalytics.get().recordEvent(statusEventId, str);
    }

    public void issetPlayVideo() {
        this.hasStarted = true;
    }

    String itemEventId = "fc09858f-d032-4435-acfd-bb570a8a88ee";
    String listEventId = "8e12246e-7994-4369-9e5b-63d422755835";

    private void setPlayList(String a, String b) {
    }

    private void recordPlayItem(String item) {
        AiolosAnalytics.get().recordEvent(itemEventId, item);
    }

    private void recordPlayList(String count, String item) {
        AiolosAnalytics.get().recordEvent(listEventId, count, item);
    }

    String statusEventId = "adf59fd5-6e20-4c0b-babc-8ba1e1a387fa";

}
