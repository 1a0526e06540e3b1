/*
 * Holds four fixed string constants and one shared instance. The private constructor means no
 * other instance can be created outside this class.
 */
package com.jalnoren.plugin.removeads.analysis;

public final class RemoveAdsKeys {
    private RemoveAdsKeys() {
    }

    public static final RemoveAdsKeys instance = new RemoveAdsKeys();

    public final static String purchaseShowKey = "E56977B17_0A20_4DF7_9A54_B634B8250CF8";
    public final static String purchaseClickKey = "E7F7B63D3_2B5B_4D49_BF05_5C22238DD5ED";
    public final static String rewardEarnedKey = "EDEDDC1A8_771F_4EF2_AA77_A79EA5DE84B3";

    public final static String freeTimeEndKey = "E02AA8CCA_9763_4684_875C_1FC76002DA99";
}
