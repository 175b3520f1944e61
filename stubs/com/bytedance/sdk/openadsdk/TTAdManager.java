// Stand-in for the ad SDK's TTAdManager: makes ad loaders; asks for no permission.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /** The stand-in uses no device data, so there is nothing to ask for. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
