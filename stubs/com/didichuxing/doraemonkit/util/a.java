/*
 * Stand-in for a DoKit util (com.didichuxing.doraemonkit.util) that the app calls by the scrambled name
 * a.startActivity(activity, intent), which no published jar has. Starts the intent from the activity; false when no
 * activity can handle it.
 */
package com.didichuxing.doraemonkit.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

public final class a {
    private a() {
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
