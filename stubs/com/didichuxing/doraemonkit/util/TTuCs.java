/*
 * Stand-in for a DoKit util (com.didichuxing.doraemonkit.util) that the app calls by scrambled names no published jar
 * has. ZC(packageName) is the permissions the installed app asks for (AndroidUtilCode's PermissionUtils.getPermissions,
 * which DoKit's util copies), empty when it asks for none or is not installed; callers look a permission up in it.
 * djviL8agG(permission) tells whether the application holds that permission.
 */
package com.didichuxing.doraemonkit.util;

import android.app.Application;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class TTuCs {
    private TTuCs() {
    }

    public static List<String> ZC(String packageName) {
        Application app = Utils.getApp();
        if (app == null || packageName == null) {
            return Collections.emptyList();
        }
        try {
            String[] permissions = app.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
            return permissions == null ? Collections.<String>emptyList() : Arrays.asList(permissions);
        } catch (PackageManager.NameNotFoundException e) {
            return Collections.emptyList();
        }
    }

    public static boolean djviL8agG(String permission) {
        Application app = Utils.getApp();
        return app != null
                && ContextCompat.checkSelfPermission(app, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
