/*
 * Stand-in for DoKit's TimeUtils (com.didichuxing.doraemonkit.util, DoKit's copy of AndroidUtilCode's TimeUtils), with
 * AndroidUtilCode's own names. getNowString() is the current local time as "yyyy-MM-dd HH:mm:ss" (shown or stored as
 * the time of a reward); millis2String(millis, pattern) formats a time with the given pattern (e.g. "HH:mm:ss").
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

    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
