/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): the ad service is not rebuilt.
 * An ad loader: every load answers "no ad" through the caller's listener, later, on the main thread,
 * so the app's own error path runs. The code 20005 is the one the app's splash code treats as
 * "no cached ad". Only the members the app calls, and the listener methods the app overrides.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public final class TTAdNative {
    static final int NO_AD_CODE = 20005;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative() {
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        String message = noAdMessage(slot);
        mainHandler.post(() -> listener.onError(NO_AD_CODE, message));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        String message = noAdMessage(slot);
        mainHandler.post(() -> listener.onError(NO_AD_CODE, message));
    }

    /**
     * timeoutMillis is ignored in this stub; the Pangle SDK uses it as the splash load timeout.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMillis) {
        CSJAdError error = new CSJAdError(NO_AD_CODE, noAdMessage(slot));
        mainHandler.post(() -> listener.onSplashLoadFail(error));
    }

    private static String noAdMessage(AdSlot slot) {
        String codeId = slot == null ? null : slot.getCodeId();
        return "no ad in stand-in" + (codeId == null ? "" : " for slot " + codeId);
    }
}
