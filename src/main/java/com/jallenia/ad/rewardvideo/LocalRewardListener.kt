package com.jallenia.ad.rewardvideo

/**
 * What the own-server reward video tells its caller through [LocalRewardBridge]: the video did not count (and
 * closed), the reward was earned (and the video closed), the video showed.
 */
interface LocalRewardListener {
    fun inValid()
    fun inValidAndClose()
    fun onReward()
    fun onRewardAndClose()
    fun onShow()
}
