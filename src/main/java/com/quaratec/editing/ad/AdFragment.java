package com.quaratec.editing.ad;

import android.app.Dialog;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quaratec.editing.base.BaseFragment;

/**
 * Fragment that shows a full-screen ad before an action; the action runs in onAdClosed.
 */
public abstract class AdFragment extends BaseFragment {

    /**
     * onAdClosed runs once the ad is dismissed. With ads off, or when none loads, it runs at once.
     */
    protected void showAd() {
        if (AdConfig.closeAd || AdConfig.adDisabled || !TTAdSdk.isInitSuccess()
                || !AdManager.getInstance().isEnabled()) {
            onAdClosed();
            return;
        }
        float width = AdSizeUtils.getScreenWidthDp(activity) * 0.8f;
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdConfig.INTERSTITIAL_CODE_ID)
                .setExpressViewAcceptedSize(width, width)
                .build();
        AdSdkManager.getAdManager().createAdNative(activity).loadExpressAd(slot, new TTAdNative.ExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                onAdClosed();
            }

            @Override
            public void onExpressAdLoad(View adView) {
                if (activity == null || activity.isFinishing()) {
                    onAdClosed();
                    return;
                }
                Dialog dialog = new Dialog(activity);
                dialog.setContentView(adView);
                dialog.setOnDismissListener(d -> onAdClosed());
                dialog.show();
            }
        });
    }

    protected abstract void onAdClosed();
}
