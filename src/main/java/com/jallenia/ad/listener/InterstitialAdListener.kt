/*
 * Joins the SDK interstitial listener with ICommonAdListener and gives each callback listed here
 * an empty default body, so an implementer overrides only the events it needs. The two load hooks
 * are this interface's own additions and are not SDK overrides.
 */
package com.jallenia.ad.listener

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener

interface InterstitialAdListener : GMInterstitialAdListener, ICommonAdListener {
    override fun onInterstitialShow() {}

    override fun onInterstitialAdClick() {}

    override fun onInterstitialClosed() {}

    override fun onInterstitialShowFail(adError: AdError) {}

    fun onInterstitialLoaded() {}

    fun onInterstitialLoadFail(adError: AdError) {}

    override fun onAdOpened() {}

    override fun onAdLeftApplication() {}

}
