package com.jalnoren.plugins.pao;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.jalnoren.app.App;

/**
 * Stand-in for the host's ad-system plug-in: the ad data of each type is the JSON that the host
 * (the example) and tests store with setADData; show times are kept in the same store.
 */
public class BBAdSystemPao {

    private static final String TAG = "BBAdSystem";

    private static SharedPreferences store() {
        return App.get().getSharedPreferences("host_ad_data", Context.MODE_PRIVATE);
    }

    /** Written by the host when its ad system has data of this type. */
    public static void setADData(String type, String json) {
        store().edit().putString(type, json).apply();
    }

    /** The stored JSON of this ad type, or null. */
    public static String getADData(String type) {
        return store().getString(type, null);
    }

    /** Counts one more show of the ad ident; a new updateTime starts the count again. */
    public static void writeShowTime(String ident, String updateTime, String showNum) {
        SharedPreferences sp = store();
        int count = updateTime.equals(sp.getString("updateTime_" + ident, null)) ? sp.getInt("shown_" + ident, 0) : 0;
        sp.edit().putString("updateTime_" + ident, updateTime).putInt("shown_" + ident, count + 1).apply();
        Log.i(TAG, "show " + ident + " " + (count + 1) + "/" + showNum);
    }

    public static void handleLocalData(String type) {
        Log.i(TAG, "handle local data " + type);
    }
}
