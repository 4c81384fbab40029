/*
 * Stand-in for a DoKit time util (com.didichuxing.doraemonkit.util) that the app calls by scrambled names no published
 * jar has. c() is the current time text stored as a reward's time (as TimeUtils.getNowString() elsewhere);
 * f(millis, pattern) formats a time with the given pattern (e.g. "HH:mm:ss").
 */
package com.didichuxing.doraemonkit.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class v0 {
    private v0() {
    }

    public static String c() {
        return TimeUtils.getNowString();
    }

    public static String f(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
