/*
 * Stand-in for DoKit's ActivityUtils (com.didichuxing.doraemonkit.util, DoKit's copy of AndroidUtilCode's ActivityUtils),
 * with AndroidUtilCode's own names: startActivity(activity, intent) starts the intent from the activity; false when no
 * activity can handle it.
 */
package com.didichuxing.doraemonkit.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static boolean startActivity(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
