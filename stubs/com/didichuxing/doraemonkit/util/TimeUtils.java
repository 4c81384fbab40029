/*
 * Stand-in for DoKit's TimeUtils (com.didichuxing.doraemonkit.util), not taken from the published jar because the
 * other DoKit utils the app calls have scrambled names no published jar has. getNowString() is the current local time
 * as "yyyy-MM-dd HH:mm:ss" (shown as the time of a reward).
 */
package com.didichuxing.doraemonkit.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static String getNowString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
