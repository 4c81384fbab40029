/*
 * Stand-in for a DoKit util (com.didichuxing.doraemonkit.util) that the app calls by the scrambled name z.c(pkgName),
 * which no published jar has. Its caller opens "the settings screen for pkgName" with the result: the system's
 * application-details settings intent for that package.
 */
package com.didichuxing.doraemonkit.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class z {
    private z() {
    }

    public static Intent c(String packageName) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
    }
}
