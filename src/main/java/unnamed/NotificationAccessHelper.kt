package unnamed

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.jallenia.power.util.CommonUtil

/** Notification access (the app's notification listener): whether it is granted, and its system settings page. */
object NotificationAccessHelper {
    /**
     * Compares package names only, so any listener of this app that has access counts.
     */
    fun isEnabled(context: Context): Boolean =
        NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

    fun openSettings(context: Context) {
        CommonUtil.toSettings(context)
    }
}
