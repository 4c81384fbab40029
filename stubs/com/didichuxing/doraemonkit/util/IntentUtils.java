/*
 * Stand-in for DoKit's IntentUtils (com.didichuxing.doraemonkit.util, DoKit's copy of AndroidUtilCode's IntentUtils),
 * with AndroidUtilCode's own names: getLaunchAppDetailsSettingsIntent(pkgName) is the system's application-details
 * settings intent for that package (its caller opens "the settings screen for pkgName" with it).
 */
package com.didichuxing.doraemonkit.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class IntentUtils {
    private IntentUtils() {
    }

    public static Intent getLaunchAppDetailsSettingsIntent(String packageName) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
    }
}
