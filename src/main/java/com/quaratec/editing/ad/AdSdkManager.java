package com.quaratec.editing.ad;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quaratec.editing.App;

/**
 * Starts the ad SDK with this app's id and hands out its manager.
 */
public class AdSdkManager {

    /**
     * The callback runs on the main thread.
     */
    public static void init(TTAdSdk.InitCallback callback) {
        TTAdSdk.init(App.getContext(), AdConfig.APP_ID, callback);
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
