package com.jallenia.ad

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.MediationAdEcpmInfo
import com.bytedance.sdk.openadsdk.mediation.MediationAdManager
import com.jallenia.ad.delegate.DelegateRewardVideo
import com.jallenia.ad.net.AdVideoEntity
import java.util.Queue

/**
 * The ad network's side for a test: puts one reward video in the ad layer's pool (DelegateRewardVideo keeps the
 * loaded videos there), which the next startRewardVideo takes and plays through to the reward. The SDK stand-ins
 * themselves never fill an ad; only a test that lays one out gets past a reward video.
 */
fun fillRewardVideo() {
    // Reflection because sQueue is private; get(null) reads it as a static field.
    @Suppress("UNCHECKED_CAST")
    val pool = DelegateRewardVideo::class.java.getDeclaredField("sQueue").apply { isAccessible = true }
        .get(null) as Queue<AdVideoEntity>
    pool.offer(AdVideoEntity("test-fill", WatchedRewardVideo()))
}

/** A reward video that, shown, plays to its end with the reward earned and closes. */
private class WatchedRewardVideo : TTRewardVideoAd {
    private var listener: TTRewardVideoAd.RewardAdInteractionListener? = null

    override fun setRewardAdInteractionListener(listener: TTRewardVideoAd.RewardAdInteractionListener) {
        this.listener = listener
    }

    override fun getMediationManager(): MediationAdManager = object : MediationAdManager {
        override fun getBestEcpm(): MediationAdEcpmInfo? = null
        override fun getShowEcpm(): MediationAdEcpmInfo? = null
        // Reports ready, so the video counts as playable.
        override fun isReady() = true
        override fun destroy() {}
    }

    override fun showRewardVideoAd(activity: Activity) {
        // Fired synchronously in show order: shown, completed, rewarded, closed. Nothing happens
        // if no listener was set.
        listener?.run {
            onAdShow()
            onVideoComplete()
            // true marks the reward valid; reward type 0, no extra bundle.
            onRewardArrived(true, 0, null)
            onAdClose()
        }
    }
}
