/*
 * Opens activities with an "adType" extra. Every public method ends in launch, which starts the
 * target class with an explicit intent from the given context. startActivityAndFinish and the two
 * methods that forward to it also finish the calling activity.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Opens a feature screen, telling it through the "adType" extra ("full", "reward" or "null") which ad it shows before
 * its result.
 */
object Navigator {
    fun launch(context: Context, target: Class<*>, adType: String) {
        // Each call builds a fresh intent with no flags, so the target's launch mode decides
        // whether a new instance is stacked.
        context.startActivity(Intent(context, target).putExtra("adType", adType))
    }

    /**
     * This and the aliases below forward unchanged to launch, so a change to launch changes all of
     * them.
     */
    fun launchAlt(context: Context, target: Class<*>, adType: String) = launch(context, target, adType)

    fun start(context: Context, target: Class<*>, adType: String) = launch(context, target, adType)

    fun startWithAd(context: Context, target: Class<*>, adType: String) = launch(context, target, adType)

    fun navigate(context: Context, target: Class<*>, adType: String) = launch(context, target, adType)

    fun launchPage(context: Context, target: Class<*>, adType: String) = launch(context, target, adType)

    fun startWithAdType(context: Context, target: Class<*>, adType: String) = launch(context, target, adType)

    fun launchWithAdType(context: Context, target: Class<*>, adType: String) = launch(context, target, adType)

    fun toActivity(context: Context, target: Class<*>, adType: String) = launch(context, target, adType)

    fun toNewActivity(context: Context, target: Class<*>, adType: String) = launch(context, target, adType)

    fun startFunctionPage(context: Context, target: Class<*>, adType: String) = launch(context, target, adType)

    fun startCleanPage(context: Context, target: Class<*>, adType: String) = launch(context, target, adType)

    fun startActivity(context: Context, target: Class<*>, adType: String) = launch(context, target, adType)

    /** Opens [target] and closes the screen that opened it. */
    fun startActivityAndFinish(activity: Activity, target: Class<*>, adType: String) {
        launch(activity, target, adType)
        // Finishing after the launch takes the opener off the back stack, so pressing back from
        // the target skips it.
        activity.finish()
    }

    fun startNew(activity: Activity, target: Class<*>, adType: String) = startActivityAndFinish(activity, target, adType)

    fun openActivity(context: Context, target: Class<*>, adType: String) = launch(context, target, adType)

    /**
     * This adds no transition animation; it is the same launch-and-finish as startNew.
     */
    fun openActivityWithAnim(activity: Activity, target: Class<*>, adType: String) =
        startActivityAndFinish(activity, target, adType)
}
