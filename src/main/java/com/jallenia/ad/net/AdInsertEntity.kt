/*
 * Pairs a loaded full-screen video ad with a request id string.
 */
package com.jallenia.ad.net

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

data class AdInsertEntity(
    val requestId:String,
    val gmInterstitialFullAd: TTFullScreenVideoAd
)
