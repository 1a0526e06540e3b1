/*
 * Static helpers for usage analytics. startTimer stores a start time that reportDuration turns
 * into a duration event, and reportNetwork records the current connection type. sendUmengEvent and
 * sendPlayEvent forward a name to UmengAnalytics under fixed event ids. The build methods only
 * return AnalysisBean lists for a push, an ad or a describe text, each cloned from a first record
 * and differing in status, apiTag or key; none of them sends anything. startTime is shared static
 * state, so startTimer must run before reportDuration, and one start allows one successful report.
 */
package com.jalnoren.plugin.videool.analysis;

import android.text.TextUtils;

import com.jalnoren.bean.AnalysisBean;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.umeng.UmengAnalytics;
import com.jalnoren.utils.AnalysisStrUitl;
import com.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据统计（帮助）类。
 */
public class AnalysisHelper {

    /**
     * Milliseconds stored by startTimer; 0 means no timing is running, and reportDuration sets it
     * back to 0 after it reports.
     */
    private static long startTime;
    public static final String prePasterOpenMarketKey = "7ccf2c83da4f4976a6c9325a119961e5";
    public static final String umengEventId = "dd96d8f98b7740199f5ed04f3cc45556";
    public static final String pausePasterOpenMarketKey = "27de4c6a93984d359a16e9a4899a99aa";
    public static final String playEventId = "878a14f036134fa19e5586be0d60dd87";

    /**
     * 开始记时
     */
    public static void startTimer() {
        startTime = System.currentTimeMillis();
    }

    /**
     * 上传网络类型
     */
    public static void reportNetwork() {
        String state;
        // Mobile data is checked first, so it wins when both checks hold; the no-network label is
        // sent only when neither does.
        if (NetUtil.isUseTraffic()) {
            state = "数据网络";
        } else if (NetUtil.isWiFiActive()) {
            state = "WIFI";
        } else {
            state = "无网络";
        }
        AnalysisManager.recordEvent(AnalysisConstants.NetworkKeys.networkTypeKey, state);
    }

    /**
     * 上传使用时长
     */
    public static void reportDuration() {
        // Whole seconds, truncated: a start at 1000 and a now of 61500 give 60. A gap under one
        // second gives 0, and the check below drops it, as it drops any call while startTime is 0.
        long durationS = (System.currentTimeMillis() - startTime) / 1000;
        // 存在异常情况
        if (startTime == 0 || durationS <= 0) {
            return;
        }
        // An empty formatted string sends nothing and leaves startTime set, so a later call can
        // still report, measured from the same start.
        String duration = AnalysisStrUitl.getDuration4Analytics(durationS);
        if (!TextUtils.isEmpty(duration)) {
            AnalysisManager.recordEvent(AnalysisConstants.EventKeys.durationKey, duration);
            startTime = 0;
        }
    }

    /**
     * 构造 push 事件列表。
     *
     * @param openAppBean OpenAppBean
     * @return 事件列表
     */
    public static List<AnalysisBean> buildPushEvents(OpenAppBean openAppBean) {
        List<AnalysisBean> events = new ArrayList<>();
        // A null openAppBean fails on the pushId read; the exception is caught, and because
        // nothing is added until all four records exist, the result is then an empty list, never a
        // partial one.
        try {
            AnalysisBean event = new AnalysisBean();
            event.status = "1";
            event.apiTag = "1";
            event.str1 = AnalysisConstants.PushKeys.status1Key;
            event.str2 = openAppBean.pushId;
            // 事件监控 4 种
            AnalysisBean event1 = event.clone();
            // Each further record is cloned from the status 1 record and then gets its own status
            // and str1, with str2 set again to the push id; apiTag stays 1.
            event1.status = "2";
            event1.str1 = AnalysisConstants.PushKeys.status2Key;
            event1.str2 = openAppBean.pushId;

            AnalysisBean event2 = event.clone();
            event2.status = "3";
            event2.str1 = AnalysisConstants.PushKeys.status3Key;
            event2.str2 = openAppBean.pushId;

            AnalysisBean event3 = event.clone();
            event3.status = "4";
            event3.str1 = AnalysisConstants.PushKeys.status4Key;
            event3.str2 = openAppBean.pushId;

            events.add(event);
            events.add(event1);
            events.add(event2);
            events.add(event3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return events;
    }

    /**
     * 往友盟监控上传事件。
     *
     * @param name 参数
     */
    public static void sendUmengEvent(String name) {
        // Every name goes under the one event id umengEventId; sendPlayEvent does the same with
        // playEventId.
        UmengAnalytics.get().sendEvent(umengEventId, name);
    }

    /**
     * 构造 ad 事件列表。
     *
     * @param openAppBean OpenAppBean
     * @return 事件列表
     */
    public static List<AnalysisBean> buildPausePasterEvents(OpenAppBean openAppBean) {
        // Eight records: for each status 1 to 4, one with apiTag 1 and one with apiTag 3. A
        // failure anywhere, such as a null openAppBean, returns an empty list, as the adds come
        // last.
        List<AnalysisBean> events = new ArrayList<>();
        try {
            AnalysisBean event = new AnalysisBean();
            event.status = "1";
            event.apiTag = "1";
            event.str1 = AnalysisConstants.EventKeys.pausePasterStatus1Key;
            event.str2 = openAppBean.adId;
            // 事件监控 4 种，每种 apiTag 为 1 和 3 各一条。
            AnalysisBean event1 = event.clone();
            event1.apiTag = "3";
            AnalysisBean event2 = event.clone();
            event2.status = "2";
            event2.str1 = AnalysisConstants.EventKeys.pausePasterStatus2Key;
            // The apiTag 3 twin of each status is cloned from that status's record, not from the
            // first one, so event3 carries status 2 and pausePasterStatus2Key with apiTag 3, and
            // every record keeps adId in str2.
            AnalysisBean event3 = event2.clone();
            event3.apiTag = "3";
            AnalysisBean event4 = event.clone();
            event4.status = "3";
            event4.str1 = AnalysisConstants.EventKeys.pausePasterStatus3Key;
            AnalysisBean event5 = event4.clone();
            event5.apiTag = "3";
            AnalysisBean event6 = event.clone();
            event6.status = "4";
            event6.str1 = AnalysisConstants.EventKeys.pausePasterStatus4Key;
            AnalysisBean event7 = event6.clone();
            event7.apiTag = "3";

            // As (status, apiTag) the list reads (1,1) (1,3) (2,1) (2,3) (3,1) (3,3) (4,1) (4,3).
            events.add(event);
            events.add(event1);
            events.add(event2);
            events.add(event3);
            events.add(event4);
            events.add(event5);
            events.add(event6);
            events.add(event7);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return events;
    }

    /**
     * 往友盟监控上传事件。
     *
     * @param name 参数
     */
    public static void sendPlayEvent(String name) {
        UmengAnalytics.get().sendEvent(playEventId, name);
    }

    /**
     * 构造另一组 ad 事件列表。
     *
     * @param openAppBean OpenAppBean
     * @return 事件列表
     */
    public static List<AnalysisBean> buildPrePasterEvents(OpenAppBean openAppBean) {
        // Same layout as buildPausePasterEvents, with the pre paster's status keys.
        List<AnalysisBean> events = new ArrayList<>();
        try {
            AnalysisBean event = new AnalysisBean();
            event.status = "1";
            event.apiTag = "1";
            event.str1 = AnalysisConstants.EventKeys.prePasterStatus1Key;
            event.str2 = openAppBean.adId;
            // 事件监控 4 种，每种 apiTag 为 1 和 3 各一条。
            AnalysisBean event1 = event.clone();
            event1.apiTag = "3";
            AnalysisBean event2 = event.clone();
            event2.status = "2";
            event2.str1 = AnalysisConstants.EventKeys.prePasterStatus2Key;
            AnalysisBean event3 = event2.clone();
            event3.apiTag = "3";
            AnalysisBean event4 = event.clone();
            event4.status = "3";
            event4.str1 = AnalysisConstants.EventKeys.prePasterStatus3Key;
            AnalysisBean event5 = event4.clone();
            event5.apiTag = "3";
            AnalysisBean event6 = event.clone();
            event6.status = "4";
            event6.str1 = AnalysisConstants.EventKeys.prePasterStatus4Key;
            AnalysisBean event7 = event6.clone();
            event7.apiTag = "3";

            events.add(event);
            events.add(event1);
            events.add(event2);
            events.add(event3);
            events.add(event4);
            events.add(event5);
            events.add(event6);
            events.add(event7);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return events;
    }

    /**
     * 构造事件描述的事件列表。
     *
     * @param openAppBean OpenAppBean
     * @return 事件列表
     */
    public static List<AnalysisBean> buildDescribeEvents(OpenAppBean openAppBean) {
        List<AnalysisBean> events = new ArrayList<>();
        try {
            AnalysisBean event = new AnalysisBean();
            event.status = "1";
            // apiTag is 2 here, and str3 carries the ad id beside the describe text in str2; the
            // three clones change only status and str1.
            event.apiTag = "2";
            event.str1 = AnalysisConstants.DescribeKeys.status1Key;
            event.str2 = openAppBean.describe;
            event.str3 = openAppBean.adId;
            // 事件监控 4 种。
            AnalysisBean event1 = event.clone();
            event1.status = "2";
            event1.str1 = AnalysisConstants.DescribeKeys.status2Key;

            AnalysisBean event2 = event.clone();
            event2.status = "3";
            event2.str1 = AnalysisConstants.DescribeKeys.status3Key;

            AnalysisBean event3 = event.clone();
            event3.status = "4";
            event3.str1 = AnalysisConstants.DescribeKeys.status4Key;

            // Four records in status order 1 to 4; as in the other builders, an exception before
            // this point leaves the list empty.
            events.add(event);
            events.add(event1);
            events.add(event2);
            events.add(event3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return events;
    }
}
