package com.quaratec.editing.ad;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.quaratec.editing.base.BaseActivity;

/**
 * Activity with a banner ad area.
 */
public abstract class BaseAdActivity extends BaseActivity {

    /**
     * Loads a banner into the first container. With ads off, or when no banner loads, all the
     * containers are hidden.
     */
    protected void showBannerAd(ViewGroup... containers) {
        if (AdConfig.closeAd || AdConfig.adDisabled) {
            hideBanner(containers);
            return;
        }
        // Full width at the usual 20:3 banner ratio, in dp.
        float width = AdSizeUtils.getScreenWidthDp(this);
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdConfig.BANNER_CODE_ID)
                .setExpressViewAcceptedSize(width, width * 3 / 20)
                .build();
        AdSdkManager.getAdManager().createAdNative(this).loadExpressAd(slot, new TTAdNative.ExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                hideBanner(containers);
            }

            @Override
            public void onExpressAdLoad(View adView) {
                if (isFinishing() || containers.length == 0 || containers[0] == null) {
                    return;
                }
                containers[0].removeAllViews();
                containers[0].addView(adView);
                containers[0].setVisibility(View.VISIBLE);
            }
        });
    }

    // A container may be missing from the layout, so nulls are skipped.
    private static void hideBanner(ViewGroup... containers) {
        for (ViewGroup container : containers) {
            if (container != null) {
                container.setVisibility(View.GONE);
            }
        }
    }
}
