/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk.api.v2.ad.interstitial): the ad service is not
 * rebuilt. The interstitial callbacks the app's InterstitialAdListener overrides.
 */
package com.bytedance.msdk.api.v2.ad.interstitial;

import com.bytedance.msdk.api.AdError;

public interface GMInterstitialAdListener {
    void onInterstitialShow();

    void onInterstitialAdClick();

    void onInterstitialClosed();

    void onInterstitialShowFail(AdError adError);

    void onAdOpened();

    void onAdLeftApplication();
}
