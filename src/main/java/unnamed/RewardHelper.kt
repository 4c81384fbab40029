package unnamed

import android.app.Activity

/**
 * The shared reward action of the feature screens' reward videos, run with the screen that played the video. No code
 * of the project defines one, so it does nothing.
 */
object RewardHelper {
    /**
     * Ignores the activity it is given; a reward triggers nothing here.
     */
    fun getRewardAction(): (Activity) -> Unit = {}
}
