package unnamed

import android.app.Activity

/** The shared reward action of the feature screens' reward videos, run with the screen that played the video; the host sets it. */
object RewardHelper {
    private var rewardAction: (Activity) -> Unit = {}

    fun getRewardAction(): (Activity) -> Unit = rewardAction

    fun setRewardAction(action: (Activity) -> Unit) {
        rewardAction = action
    }
}
