package com.jallenia.ad.util

import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.jallenia.ad.SQAdManager

/** The SDK requests (slots) for each ad kind, with the slot ids of the ad config. */
object AdUtil {
    /**
     * context is not used. The slot id comes from the config current at call time.
     */
    fun getAdSlotSplash(context: Context): AdSlot =
        AdSlot.Builder().setCodeId(SQAdManager.adConfig.splash.id).build()

    /**
     * Getters, not stored values: each read builds a new slot, so a config passed to a later init
     * is seen.
     */
    val adSlotRewardVideo: AdSlot
        get() = AdSlot.Builder().setCodeId(SQAdManager.adConfig.reward.id).build()

    val adSlotInterstitial: AdSlot
        get() = AdSlot.Builder().setCodeId(SQAdManager.adConfig.interstitialAdConfig.id).build()

    val adSlotFull: AdSlot
        get() = AdSlot.Builder().setCodeId(SQAdManager.adConfig.full.id).build()
}
