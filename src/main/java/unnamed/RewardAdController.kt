package unnamed

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.jallenia.ad.SQAdBridge

/**
 * bind must run before any other member, or the lateinit fields throw.
 */
class RewardAdController : AdLoader {

    private lateinit var activity: FragmentActivity
    private lateinit var adBridge: SQAdBridge

    fun bind(activity: FragmentActivity) {
        this.activity = activity
        this.adBridge = SQAdBridge(activity)
    }

    override fun preload(onShow: () -> Unit, onClose: () -> Unit, onLoaded: () -> Unit) {
        // No ad service answers here: nothing loads, so the ad closes at once.
        onClose()
    }

    override fun showAd(
        isPreload: Boolean,
        onShow: () -> Unit,
        onReward: () -> Unit,
        inValid: () -> Unit,
        always: () -> Unit,
        rewardVerifyAgain: Boolean,
    ) {
        // No ad service answers here: the ad counts as not shown.
        inValid()
        always()
    }

    override fun showBanner(
        container: ViewGroup?,
        sceneCode: AdCallback?,
        from: String,
        loadAndCheckAd: Boolean,
        showShimmer: Boolean,
    ) {
        // No ad service answers here: no banner shows.
    }
}
