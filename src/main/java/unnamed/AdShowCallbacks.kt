package unnamed

import com.jallenia.startover_lib.base.StartoverBaseActivity

/** A screen that plays reward videos (StartoverBaseActivity); the companion starts one on such a screen. */
interface AdShowCallbacks {
    fun showRewardAd(
        showAd: Boolean,
        onShow: () -> Unit,
        onReward: () -> Unit,
        inValid: () -> Unit,
        always: () -> Unit,
        isReload: Boolean
    )

    companion object {
        /** A reward video on [activity]; [onReward] runs once it was watched to its end. */
        fun showRewardAd(activity: StartoverBaseActivity, showAd: Boolean, onShow: (() -> Unit)?, onReward: () -> Unit) {
            // A failure and the after-either callback do nothing here. A null onShow becomes a
            // no-op; isReload is false.
            activity.showRewardAd(showAd, onShow ?: {}, onReward, {}, {}, false)
        }
    }
}
