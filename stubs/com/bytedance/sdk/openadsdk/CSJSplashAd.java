/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): the ad service is not rebuilt.
 * A loaded splash ad. The stand-in loader never produces one (every load answers "no ad"); the type
 * is here for the app's declarations and calls. Only the members the app calls, and the listener
 * methods the app overrides.
 */
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.MediationAdManager;

public interface CSJSplashAd {
    void setSplashAdListener(SplashAdListener listener);

    MediationAdManager getMediationManager();

    void showSplashView(ViewGroup container);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
