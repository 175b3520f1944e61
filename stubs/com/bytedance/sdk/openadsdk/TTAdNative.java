// Stand-in for the ad SDK's ad loader: every load answers on the main thread that no ad is available.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.function.BiConsumer;

public class TTAdNative {
    public static final int ERROR_NO_AD = 20001;

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    /** Banner and interstitial loads: the loaded ad is a view ready to be shown. */
    public interface ExpressAdListener {
        void onError(int code, String message);

        void onExpressAdLoad(View adView);
    }

    TTAdNative() {
    }

    /** The answer comes at once, so the timeout never runs out. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        noAd(slot, listener::onError);
    }

    public void loadExpressAd(AdSlot slot, ExpressAdListener listener) {
        noAd(slot, listener::onError);
    }

    private static void noAd(AdSlot slot, BiConsumer<Integer, String> onError) {
        String message = "no ad available for slot " + slot.codeId;
        new Handler(Looper.getMainLooper()).post(() -> onError.accept(ERROR_NO_AD, message));
    }
}
