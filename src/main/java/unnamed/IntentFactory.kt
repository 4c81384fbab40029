package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.jallenia.ad.SQAdBridge

/** Intents the screens start, and the ad before a result under the name the cache clean uses. */
object IntentFactory {
    /** The same as [FullAdHelper.showFullAd]. */
    fun showInterstitial(adType: String, adBridge: SQAdBridge, activity: FragmentActivity, onDone: () -> Unit) =
        FullAdHelper.showFullAd(adType, adBridge, activity, onDone)

    /** The system page of an app's details, where its permissions are granted. */
    fun appSettings(packageName: String): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
