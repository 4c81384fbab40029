package com.jallenia.ad.listener

/** Callbacks every ad kind shares: taken from the pool, about to request, request limit reached. All optional. */
interface ICommonAdListener {
    /**
     * Empty default bodies, so implementers override only the callbacks they need.
     */
    fun onAdPeekFromPool() {}

    fun onBeforeAdRequest(requestCount: Int) {}

    fun onRequestExceedLimit(limitCount: Int) {}
}
