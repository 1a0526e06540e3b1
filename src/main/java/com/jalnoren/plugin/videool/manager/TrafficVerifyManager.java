/*
 * Tracks, for the life of the process, whether the user has passed the mobile-data verification
 * dialog. showVerify wraps the dialog so that a success sets the static flag before the caller's
 * listener runs. After that, needsVerify returns false even on mobile data. Only setVerified
 * clears the flag.
 */
package com.jalnoren.plugin.videool.manager;

import com.jalnoren.listeners.VerifyListener;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.utils.NetUtil;

/**
 * 流量验证管理类
 */
public class TrafficVerifyManager {

    private static boolean verified;

    public static void setVerified(boolean verified) {
        TrafficVerifyManager.verified = verified;
    }

    public static void showVerify(int requestCode, final VerifyListener listener) {
        VerifyPao.showVerify(4,
                requestCode, "在线视频", 2, new VerifyListener() {
                    @Override
                    public void verifyFailure(boolean exceed) {
                        listener.verifyFailure(exceed);
                    }

                    @Override
                    public void verifySuccessful() {
                        setVerified(true);
                        listener.verifySuccessful();
                    }
                });
    }

    public static boolean needsVerify() {
        return NetUtil.isUseTraffic() && !isVerified();
    }

    public static boolean isVerified() {
        return verified;
    }

}
