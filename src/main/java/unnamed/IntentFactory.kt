package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Intents the screens start. */
object IntentFactory {
    /** The system page of an app's details, where its permissions are granted. */
    fun appSettings(packageName: String): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
