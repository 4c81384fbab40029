/*
 * Declares the callbacks of an interstitial full-screen ad: loading, caching, showing, clicks,
 * closing, video playback and reward checks. Each has an empty default body, so an implementer
 * overrides only the events it needs. It also extends ICommonAdListener and restates three
 * request-related callbacks from that parent, each of which forwards to the parent's version.
 */
package com.jallenia.ad.listener

/**
 * 插屏广告回调
 */
interface InterstitialFullAdListener : ICommonAdListener {

    /**
     * 插屏全屏广告加载失败回调
     *
     * @param code
     * @param msg
     */
    fun onInterstitialFullLoadFail(code: Int, msg: String) {
    }

    /**
     * 插屏全屏广告素材加载完成，物料可播放的时候触发
     */
    fun onInterstitialFullCached() {
    }

    /**
     * 插屏全屏广告加载成功回调
     */
    fun onInterstitialFullAdLoad() {
    }

    /**
     * 插屏全屏广告视频播放完成回调
     */
    fun onVideoComplete() {
    }

    /**
     * 插屏全屏广告视频错误回调
     */
    fun onVideoError() {
    }

    /**
     * 插屏全屏广告展示回调
     */
    fun onInterstitialFullShow() {
    }

    /**
     * 插屏全屏广告展示失败回调
     */
    fun onInterstitialFullShowFail(adError: Any) {
    }

    /**
     * 插屏全屏广告点击回调
     */
    fun onInterstitialFullClick() {
    }

    /**
     * 插屏全屏广告关闭回调
     */
    fun onInterstitialFullClosed() {
    }

    /**
     * 插屏全屏广告即将打开回调
     */
    fun onAdOpened() {
    }

    /**
     * 应用下载相关回调
     * 广告进入应用时回调
     */
    fun onAdLeftApplication() {
    }

    /**
     * 视屏已经跳过
     */
    fun onSkippedVideo() {
    }

    /**
     * 激励广告奖励校验
     */
    fun onRewardVerify() {
    }

    /**
     * 从缓存中取出广告
     */
    override fun onAdPeekFromPool() {
        // Forwards to ICommonAdListener, so an implementer that does not override this gets the
        // shared behaviour.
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
        // limitCount is passed through unchanged, just as requestCount is above.
        super.onRequestExceedLimit(limitCount)
    }
}
