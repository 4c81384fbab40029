/*
 * Stand-in for DoKit's ScreenUtils (com.didichuxing.doraemonkit.util, DoKit's copy of AndroidUtilCode's ScreenUtils),
 * with AndroidUtilCode's own names: getScreenWidth() and getScreenHeight() are the screen's width and height in pixels
 * (the caller centres a view horizontally with the one and vertically with the other).
 */
package com.didichuxing.doraemonkit.util;

import android.app.Application;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * Resource metrics may leave out system bars, unlike AndroidUtilCode's real display size.
     */
    private static DisplayMetrics metrics() {
        Application app = Utils.getApp();
        return (app != null ? app.getResources() : Resources.getSystem()).getDisplayMetrics();
    }
}
