package unnamed

import android.content.Context
import android.content.Intent

/**
 * Opens a feature screen, telling it through the "adType" extra ("full", "reward" or "null") which ad it shows before
 * its result.
 */
object Navigator {
    fun launch(context: Context, target: Class<*>, adType: String) {
        context.startActivity(Intent(context, target).putExtra("adType", adType))
    }

    fun launchAlt(context: Context, target: Class<*>, adType: String) = launch(context, target, adType)

    fun start(context: Context, target: Class<*>, adType: String) = launch(context, target, adType)

    fun startWithAd(context: Context, target: Class<*>, adType: String) = launch(context, target, adType)

    fun navigate(context: Context, target: Class<*>, adType: String) = launch(context, target, adType)

    fun launchPage(context: Context, target: Class<*>, adType: String) = launch(context, target, adType)
}
