/*
 * Stand-in for a DoKit util (com.didichuxing.doraemonkit.util) that the app calls by scrambled names no published jar
 * has. ZC(packageName) is the installed app's label, which callers search for a keyword ("" when not installed);
 * djviL8agG(permission) tells whether the application holds that permission.
 */
package com.didichuxing.doraemonkit.util;

import android.app.Application;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class TTuCs {
    private TTuCs() {
    }

    public static String ZC(String packageName) {
        Application app = Utils.getApp();
        if (app == null || packageName == null) {
            return "";
        }
        PackageManager pm = app.getPackageManager();
        try {
            return String.valueOf(pm.getApplicationInfo(packageName, 0).loadLabel(pm));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean djviL8agG(String permission) {
        Application app = Utils.getApp();
        return app != null
                && ContextCompat.checkSelfPermission(app, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
