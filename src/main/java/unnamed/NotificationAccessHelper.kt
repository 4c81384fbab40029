package unnamed

import android.content.Context
import com.jallenia.power.util.CommonUtil

/** Notification access (the app's notification listener): opens its system settings page. */
object NotificationAccessHelper {
    fun openSettings(context: Context) {
        CommonUtil.toSettings(context)
    }
}
