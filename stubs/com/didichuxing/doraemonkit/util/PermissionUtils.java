/*
 * Stand-in for DoKit's PermissionUtils (com.didichuxing.doraemonkit.util, DoKit's copy of AndroidUtilCode's
 * PermissionUtils), with AndroidUtilCode's own names. permission(..).callback(..).request()
 * checks each permission; the ones not yet held are really asked for through the resumed activity's activity-result
 * registry (the system permission dialog), and the callback then gets: all granted?, granted, denied for good (the
 * system will not ask again), denied. Without a resumed activity nothing is asked and the current state is reported.
 * rationale(..) and theme(..) take the values callers pass (null) and only continue the chain.
 * OnExplainListener and OnRationaleListener are only named (PermitRequestConfig's optional listeners, always null),
 * so they carry no members.
 * isGranted(..) tells whether the application holds all the given permissions (isGranted(permission): that one).
 * getPermissions(packageName) is the permissions the installed app asks for, empty when it asks for none or is not
 * installed; callers look a permission up in it.
 */
package com.didichuxing.doraemonkit.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class PermissionUtils {
    private static final AtomicInteger REQUEST_KEYS = new AtomicInteger();

    private final List<String> permissions;
    private SingleCallback callback;

    private PermissionUtils(String... permissions) {
        this.permissions = new ArrayList<>(Arrays.asList(permissions));
    }

    public interface SingleCallback {
        void callback(boolean isAllGranted, List<String> granted, List<String> deniedForever, List<String> denied);
    }

    public interface OnExplainListener {
    }

    public interface OnRationaleListener {
    }

    public interface ThemeCallback {
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public static boolean isGranted(String... permissions) {
        Application app = Utils.getApp();
        if (app == null) {
            return false;
        }
        for (String permission : permissions) {
            if (!held(app, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(String permission) {
        Application app = Utils.getApp();
        return app != null
                && ContextCompat.checkSelfPermission(app, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static List<String> getPermissions(String packageName) {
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

    public PermissionUtils rationale(OnRationaleListener listener) {
        return this;
    }

    public PermissionUtils theme(ThemeCallback theme) {
        return this;
    }

    public PermissionUtils callback(SingleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        Runnable ask = () -> {
            Activity activity = Utils.topActivity();
            List<String> missing = new ArrayList<>();
            Context context = activity != null ? activity : Utils.getApp();
            for (String permission : permissions) {
                if (context == null || !held(context, permission)) {
                    missing.add(permission);
                }
            }
            // A resumed activity that is not a ComponentActivity asks nothing here either, while
            // AndroidUtilCode starts its own transparent activity to ask.
            if (missing.isEmpty() || !(activity instanceof ComponentActivity)) {
                report(activity, false);
                return;
            }
            ComponentActivity owner = (ComponentActivity) activity;
            List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
            launcher.add(owner.getActivityResultRegistry().register(
                    "dokit-permission-" + REQUEST_KEYS.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        launcher.get(0).unregister();
                        report(owner, true);
                    }));
            launcher.get(0).launch(missing.toArray(new String[0]));
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ask.run();
        } else {
            new Handler(Looper.getMainLooper()).post(ask);
        }
    }

    private void report(Activity activity, boolean asked) {
        Context context = activity != null ? activity : Utils.getApp();
        List<String> granted = new ArrayList<>();
        List<String> deniedForever = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (context != null && held(context, permission)) {
                granted.add(permission);
            } else if (asked && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                deniedForever.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (callback != null) {
            callback.callback(granted.size() == permissions.size(), granted, deniedForever, denied);
        }
    }

    private static boolean held(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
