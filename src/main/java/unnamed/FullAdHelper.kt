package unnamed

import androidx.fragment.app.FragmentActivity
import com.jallenia.ad.SQAdBridge

/**
 * The ad a feature screen shows before its result, by the "adType" it was opened with: a full-screen ad ("full"), a
 * reward video ("reward"), or none. [onDone] runs once the ad closed or none could be had.
 */
object FullAdHelper {
    fun showFullAd(adType: String, adBridge: SQAdBridge, activity: FragmentActivity, onDone: () -> Unit) {
        // Any other adType, empty included, skips the ad. A reward video's error or finish both
        // run onDone.
        when (adType) {
            "full" -> adBridge.startFull(activity, onClose = onDone)
            "reward" -> adBridge.startRewardVideo(activity, onError = onDone, onFinish = onDone)
            else -> onDone()
        }
    }
}
