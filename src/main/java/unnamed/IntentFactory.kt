package unnamed

import androidx.fragment.app.FragmentActivity
import com.jallenia.ad.SQAdBridge

/** The ad before a result under the name the cache clean uses: the same as [FullAdHelper.showFullAd]. */
object IntentFactory {
    fun showInterstitial(adType: String, adBridge: SQAdBridge, activity: FragmentActivity, onDone: () -> Unit) =
        FullAdHelper.showFullAd(adType, adBridge, activity, onDone)
}
