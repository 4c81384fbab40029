/*
 * Stand-in for PermissionX (com.permissionx.guolindev). The app calls it by PermissionX's own names:
 * PermissionX.init(activity).permissions(permissions...).request(callback), with the callback
 * RequestCallback.onResult(allGranted, grantedList, deniedList). Here one class stands for PermissionX and the builder
 * that permissions(..) returns, and RequestCallback is nested in it. The real library is on Maven Central
 * (com.guolindev.permissionx:permissionx) but is not used: it asks through an invisible fragment of its own that it
 * commits at once, and 1.8.1, tried in this build, throws "FragmentManager is already executing transactions" where
 * the app asks from a fragment's first resume (WeatherLineFragment). request(..) checks each permission; the ones
 * not yet held are really asked for through the activity's activity-result registry (the system permission dialog),
 * and the callback then gets: all granted?, the granted list, the denied list.
 */
package com.permissionx.guolindev;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class PermissionX {
    private static final AtomicInteger REQUEST_KEYS = new AtomicInteger();

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private PermissionX(FragmentActivity activity) {
        this.activity = activity;
    }

    public interface RequestCallback {
        void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
    }

    public static PermissionX init(FragmentActivity activity) {
        return new PermissionX(activity);
    }

    public PermissionX permissions(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(RequestCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!held(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty() || activity.isFinishing()) {
            report(callback);
            return;
        }
        List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        launcher.add(activity.getActivityResultRegistry().register(
                "permissionx-" + REQUEST_KEYS.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher.get(0).unregister();
                    report(callback);
                }));
        // Every missing permission goes to the system dialog, special ones included. PermissionX
        // sends SYSTEM_ALERT_WINDOW and similar permissions to their settings screens instead.
        launcher.get(0).launch(missing.toArray(new String[0]));
    }

    private void report(RequestCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (held(permission) ? granted : denied).add(permission);
        }
        callback.onResult(denied.isEmpty(), granted, denied);
    }

    private boolean held(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
