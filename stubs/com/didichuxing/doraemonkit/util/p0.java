/*
 * Stand-in for a DoKit screen util (com.didichuxing.doraemonkit.util) that the app calls by scrambled names no published
 * jar has. The caller centres a view horizontally with f() and vertically with e(), so f() is the screen width and e()
 * the screen height, in pixels.
 */
package com.didichuxing.doraemonkit.util;

import android.app.Application;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class p0 {
    private p0() {
    }

    public static int f() {
        return metrics().widthPixels;
    }

    public static int e() {
        return metrics().heightPixels;
    }

    private static DisplayMetrics metrics() {
        Application app = Utils.getApp();
        return (app != null ? app.getResources() : Resources.getSystem()).getDisplayMetrics();
    }
}
