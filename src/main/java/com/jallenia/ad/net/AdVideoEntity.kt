/*
 * Pairs a loaded reward-video ad with a request id string.
 */
package com.jallenia.ad.net

import com.bytedance.sdk.openadsdk.TTRewardVideoAd

data class AdVideoEntity(
    val requestId:String,
    val gmRewardAd: TTRewardVideoAd
)
