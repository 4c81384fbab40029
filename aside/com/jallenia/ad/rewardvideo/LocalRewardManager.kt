/*
 * Handles a request for a local reward video. With no network, or when LocalAdConfig declines this
 * count, it grants the reward and closes through LocalRewardBridge. Otherwise it starts
 * RewardVideoActivity. A counter guarded by a lock counts each online request.
 */
package com.jallenia.ad.rewardvideo

import androidx.fragment.app.FragmentActivity
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.activity.RewardVideoActivity
import com.jallenia.ad.config.LocalAdConfig
import com.jallenia.ad.config.LocalAdType
import com.jallenia.ad.util.NetworkUtil
import unnamed.ToastUtils2

object LocalRewardManager {
    // 播放广告计数
    private var rewardVideoCount = 0
    @Volatile
    var lock = Any()

    private fun getVideoCount(): Int {
        synchronized(lock) {
            return rewardVideoCount
        }
    }

    private fun incrementCount() {
        synchronized(lock) {
            rewardVideoCount++
        }
    }

    fun playLocalVideo(activity: FragmentActivity) {
        if (!NetworkUtil.isConnected()) {
            ToastUtils2.show("当前网络状态不佳")
            LocalRewardBridge.onRewardAndClose()
            return
        }
        // The count is raised before the check, so the first online request passes 1 to
        // isNeedLoad.
        incrementCount()
        if (LocalAdConfig.isNeedLoad(getVideoCount(), LocalAdType.VIDEO) ) {
            RewardVideoActivity.startActivity(activity)
        } else {
            val channel = SQAdManager.adConfig.channel
            // Channels 003 and 004 skip the toast but are still rewarded and closed.
            if (channel != "003" && channel != "004") {
                ToastUtils2.show("视频飞走了")
            }
            LocalRewardBridge.onRewardAndClose()
        }
    }

}
