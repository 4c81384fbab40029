/*
 * Forwards reward events to a single registered LocalRewardListener. Each call does nothing until
 * a listener is set, and a later setRewardListener replaces the earlier one.
 */
package com.jallenia.ad.rewardvideo

object LocalRewardBridge {
    private var rewardListener: LocalRewardListener? = null

    fun setRewardListener(listener: LocalRewardListener) {
        rewardListener = listener
    }

    fun inValid() {
        rewardListener?.inValid()
    }

    fun inValidAndClose() {
        rewardListener?.inValidAndClose()
    }

    fun onReward() {
        rewardListener?.onReward()
    }

    fun onRewardAndClose() {
        rewardListener?.onRewardAndClose()
    }

    fun onShow() {
        rewardListener?.onShow()
    }

}
