package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** The system's details page of the app [packageName] (where its permissions are switched on). */
fun appDetailsSettingsIntent(packageName: String): Intent =
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
