package com.jallenia.ad.listener

import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * feed ad listener
 */
interface FeedAdListener : ICommonAdListener {

    /**
     * 广告加载失败
     */
    fun onAdLoadedFail(){}

    /**
     * 广告加载成功
     * @param ad TTFeedAd
     */
    fun onSingleLoaded(ad: TTFeedAd){}

    /**
     * 广告加载成功，并返回渲染view
     * @param adView View
     */
    fun onLocalSingleLoaded(adView: View){}


    /**
     * 广告渲染成功回调
     * @param adView View
     */
    fun onRenderSuccess(adView: View) {

    }

    /**
     * 广告渲染失败回调
     * @param view View
     */
    fun onRenderFail(view: View?) {
    }

    /**
     * 广告点击回调
     */
    fun onAdClick() {
    }


    /**
     * 广告展示回调
     */
    fun onAdShow() {
    }

    /**
     * 广告不喜欢点击回调
     */
    fun onDislike() {}

    /**
     * 从缓存中取出广告
     */
    override fun onAdPeekFromPool() {
        // Delegates to the ICommonAdListener default; every callback here has an empty body, so
        // implementers override only the events they need.
        super.onAdPeekFromPool()
    }

    /**
     * 广告请求前触发
     */
    override fun onBeforeAdRequest(requestCount: Int) {
        // requestCount is passed through unchanged to the ICommonAdListener default.
        super.onBeforeAdRequest(requestCount)
    }
    /**
     * 广告加载超出限制次数
     */
    override fun onRequestExceedLimit(limitCount: Int) {
        // limitCount is passed through unchanged, so any override must call super to keep the
        // shared behaviour.
        super.onRequestExceedLimit(limitCount)
    }

}
