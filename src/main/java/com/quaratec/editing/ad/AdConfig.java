package com.quaratec.editing.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.quaratec.editing.App;
import com.quaratec.editing.R;

/**
 * Global ad flags, set from the remote config at every launch, and the per-store keys, which are
 * kept across launches.
 */
public class AdConfig {
    public static final String APP_ID = "app-id-placeholder";
    public static final String SPLASH_CODE_ID = "splash-slot-placeholder";
    public static final String BANNER_CODE_ID = "banner-slot-placeholder";
    public static final String INTERSTITIAL_CODE_ID = "interstitial-slot-placeholder";
    private static final String PREFS = "ad_config";

    public static boolean closeAd = false;
    public static int vacation = 0;
    // The defaults match vacation 0.
    public static int meizuAdType = 10;
    public static int baiduAdType = 8;
    public static int initFlagA = 0;
    public static int initFlagB = 0;
    public static boolean adDisabled = false;
    public static String umengAppKey = "umeng-key-placeholder";

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the stored one.
     */
    private static void save(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void setAppName(String value) {
        save("appName", value);
    }

    public static void setHuaweiKey(String value) {
        save("huawei", value);
    }

    public static void setVivoKey(String value) {
        save("vivo", value);
    }

    public static void setXiaomiKey(String value) {
        save("xiaomi", value);
    }

    public static void setOppoKey(String value) {
        save("oppo", value);
    }

    public static void setThreeKey(String value) {
        save("three", value);
    }

    /**
     * The stored key of this build's channel. Channels without a key of their own use "three".
     * "1" while none is stored.
     */
    public static String getSwitchValue() {
        String channel = App.getContext().getString(R.string.channel);
        switch (channel) {
            case "huawei":
            case "vivo":
            case "xiaomi":
            case "oppo":
                break;
            default:
                channel = "three";
        }
        return prefs().getString(channel, "1");
    }

    /**
     * An empty id turns ads off at launch.
     */
    public static String getSplashCodeId() {
        return SPLASH_CODE_ID;
    }
}
