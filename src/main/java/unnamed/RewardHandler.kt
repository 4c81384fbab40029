package unnamed

import android.app.Activity

/** What a screen does when a reward video grants its reward: the host may set it; by default nothing. */
object RewardHandler {
    val instance: RewardHandler get() = this

    var onRewardVerify: (Activity) -> Unit = {}

    /**
     * Returns the action set at the time of the call; a later reassignment is not seen through it.
     */
    fun getRewardAction(): (Activity) -> Unit = onRewardVerify

    fun onReward(activity: Activity) = onRewardVerify(activity)
}
