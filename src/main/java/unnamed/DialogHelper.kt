package unnamed

import android.app.Activity

/** The tools screens' dialogs; [show] is the ad a screen opens with, handed on to the ad layer (no ad service answers here). */
object DialogHelper {
    /** Shows the screen's opening ad: the ad layer's interstitial. */
    fun show(activity: Activity) = AdLoader.startInterstitialAD(activity)
}
