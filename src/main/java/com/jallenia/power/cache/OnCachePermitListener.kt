/*
 * Callbacks for cache-permission requests: two suspend hooks return a Boolean before each request
 * kind, and onPermitResult reports the outcome.
 */
package com.jallenia.power.cache

interface OnCachePermitListener {

    /**
     * 请求之前 在这里可以弹出弹窗提示用户
     */
    suspend fun onBeforeReqOpenDocTree(): Boolean

    /**
     * 请求之前 在这里可以弹出弹窗提示用户
     */
    suspend fun onBeforeReqManageAllFiles(): Boolean

    /**
     * 权限请求回调
     */
    fun onPermitResult(isGranted: Boolean, reason: String?)
}
