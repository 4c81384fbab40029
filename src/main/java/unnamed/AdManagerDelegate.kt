package unnamed

import com.jallenia.ad.SQAdBridge
import com.jallenia.startover_lib.base.StartoverBaseActivity

/** The ads of a StartoverBaseActivity, through the app's ad layer (SQAdBridge) on the activity it was given. */
class AdManagerDelegate {
    private var activity: StartoverBaseActivity? = null
    private var adBridge: SQAdBridge? = null

    fun registerActivity(activity: StartoverBaseActivity) {
        this.activity = activity
        adBridge = SQAdBridge(activity)
    }

    /** A reward video: [onReward] when it was watched to its end, else [inValid]; [always] after either. */
    fun showRewardAd(
        showAd: Boolean,
        onShow: () -> Unit,
        onReward: () -> Unit,
        inValid: () -> Unit,
        always: () -> Unit,
        isReload: Boolean
    ) {
        // Before registerActivity, nothing runs: no callback, not even always.
        val activity = activity ?: return
        // showAd becomes directPlay; onShow is what the bridge calls as its showAd.
        adBridge?.startRewardVideo(activity, showAd = onShow, directPlay = showAd, onRewardEarned = {
            onReward()
            always()
        }, onError = {
            inValid()
            always()
        })
    }

    /** An interstitial ad: [onShow] when it shows, [onClose] when it closed or none could be had. */
    fun showAdWithCallbacks(onShow: () -> Unit, onClose: () -> Unit, onLoaded: () -> Unit) {
        val activity = activity ?: return
        // onLoaded runs just before onShow, both when the ad shows.
        adBridge?.startInterstitial(activity, onShow = {
            onLoaded()
            onShow()
        }, onClose = onClose)
    }
}
