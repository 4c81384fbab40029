package unnamed

import android.app.Activity

/** The dialogs the tools screens show; [show] is the ad a screen opens with (no ad service answers here). */
object DialogHelper {
    fun show(activity: Activity) = AdLoader.load(activity)
}
