package com.jallenia.ad.listener

import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd

/** A splash ad's whole life: loading and rendering, then the SDK's show, click and close. */
interface SplashAdListener : CSJSplashAd.SplashAdListener {
    /**
     * Unlike ICommonAdListener, these four have no default bodies and must be implemented.
     */
    fun onSplashLoadSuccess(ad: CSJSplashAd)

    fun onSplashLoadFail(e: CSJAdError?)

    fun onSplashRenderSuccess(ad: CSJSplashAd)

    fun onSplashRenderFail(ad: CSJSplashAd, e: CSJAdError?)
}
