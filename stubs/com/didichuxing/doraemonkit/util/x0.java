/*
 * Stand-in for a DoKit util (com.didichuxing.doraemonkit.util) that the app calls by the scrambled name x0.b(app),
 * which no published jar has. Called at start-up with the application; it hands the application to the DoKit utils
 * (Utils.getApp() and the permission request's activity tracking).
 */
package com.didichuxing.doraemonkit.util;

import android.app.Application;

public final class x0 {
    private x0() {
    }

    public static void b(Application app) {
        Utils.init(app);
    }
}
