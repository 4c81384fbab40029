/*
 * Joins the SDK's reward-video load listener, the SDK's interaction listener and ICommonAdListener
 * into one callback type. One object can therefore be passed both when loading a reward video and
 * when showing it. SDK callbacks get empty bodies, so implementers override only what they need.
 * onRewardVideoAdLoad and onManuVerify are added here without override and are not SDK callbacks.
 */
package com.jallenia.ad.listener

import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * 激励视频回调
 */
interface RewardedAdListener : TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener,
    ICommonAdListener {

    /**
     * 广告加载完成
     */
    fun onRewardVideoAdLoad() {
    }


    /**
     * 视频广告曝光回调
     */
    override fun onAdShow() {
    }

    /**
     * 视频广告关闭回调
     */
    override fun onAdClose() {
    }

    /**
     * 视频广告播放完成的回调
     */
    override fun onVideoComplete() {
    }

    /**
     * Called when the video fails during playback, and is empty by default like the overrides
     * around it.
     */
    override fun onVideoError() {
    }

    /**
     * 发放奖励的回调
     */
    override fun onRewardArrived(b: Boolean, i: Int, bundle: Bundle?) {
    }

    /**
     * 广告加载错误的回调
     */
    override fun onError(i: Int, s: String?) {

    }

    /**
     * 用户手动播放模式校验
     */
    fun onManuVerify() {

    }

    /**
     * 从缓存中取出广告
     */
    override fun onAdPeekFromPool() {
        // Forwards to ICommonAdListener, so the shared behaviour applies unless overridden.
        super.onAdPeekFromPool()
    }

    /**
     * 广告请求前触发
     */
    override fun onBeforeAdRequest(requestCount: Int) {
        // requestCount is passed through to the parent unchanged.
        super.onBeforeAdRequest(requestCount)
    }

    /**
     * 广告加载超出限制次数
     */
    override fun onRequestExceedLimit(limitCount: Int) {
        // limitCount is passed through to the parent unchanged.
        super.onRequestExceedLimit(limitCount)
    }
}
