package com.jallenia.ad.delegate

import com.bytedance.sdk.openadsdk.AdSlot
import com.jallenia.ad.util.AdReportUtil
import com.jallenia.ad.util.AdUtil

/** Interstitial ads: the SDK's new interstitial is a full-screen video of the interstitial slot. */
class DelegateInterstitialNew : DelegateFull(AdReportUtil.AD_POS_INSERT) {
    /**
     * A getter, so each load reads the interstitial slot id of the config current at that moment.
     */
    override val adSlot: AdSlot get() = AdUtil.adSlotInterstitial
}
