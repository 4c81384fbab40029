package com.jallenia.ad.listener

/** Callbacks every ad kind shares: an ad taken from the pool, a request about to go out, the request limit reached. */
interface ICommonAdListener {
    fun onAdPeekFromPool() {}

    fun onBeforeAdRequest(requestCount: Int) {}

    fun onRequestExceedLimit(limitCount: Int) {}
}
