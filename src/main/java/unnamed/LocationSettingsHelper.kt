package unnamed

import android.content.Context
import android.content.Intent
import android.provider.Settings

/** Opens the system's location settings, where the user grants what a refused request no longer asks for. */
object LocationSettingsHelper {
    fun openSettings(context: Context) {
        // NEW_TASK lets a non-activity context, such as the application, open the page.
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
