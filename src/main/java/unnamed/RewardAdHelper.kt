package unnamed

import com.jallenia.startover_lib.base.StartoverBaseActivity

/** Reward videos for the red-packet dialogs, played on their StartoverBaseActivity. */
object RewardAdHelper {
    /** A reward video on [activity]; [rewardCallback] once it was watched to its end. */
    fun showRewardAd(activity: StartoverBaseActivity, isReward: Boolean, rewardCallback: () -> Unit) {
        AdShowCallbacks.showRewardAd(activity, isReward, null, rewardCallback)
    }

    /** The same on the receiver, for `with(RewardAdHelper) { activity.showRewardAd(..) }`. */
    @JvmName("showRewardAdOn")
    fun StartoverBaseActivity.showRewardAd(isSAAd: Boolean, openRedAction: () -> Unit) {
        // Three arguments resolve to the member overload above, not to this extension. The JvmName
        // is needed because both compile to the same JVM signature.
        showRewardAd(this, isSAAd, openRedAction)
    }
}
