/*
 * Stand-in for DoKit's BatteryUtils (com.didichuxing.doraemonkit.util, DoKit's copy of AndroidUtilCode's BatteryUtils),
 * with AndroidUtilCode's own names: registerBatteryStatusChangedListener(listener) registers a listener that is told of
 * every battery broadcast (ACTION_BATTERY_CHANGED) the current application receives; Status is what it is handed:
 * getLevel() the level in percent, getStatus() the BatteryManager status.
 */
package com.didichuxing.doraemonkit.util;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public final class BatteryUtils {
    private BatteryUtils() {
    }

    public interface OnBatteryStatusChangedListener {
        void onBatteryStatusChanged(Status status);
    }

    public static class Status {
        final int level;
        final int status;

        Status(int level, int status) {
            this.level = level;
            this.status = status;
        }

        public int getLevel() {
            return level;
        }

        /** The BatteryManager status. */
        public int getStatus() {
            return status;
        }
    }

    public static void registerBatteryStatusChangedListener(final OnBatteryStatusChangedListener listener) {
        Application app = currentApplication();
        if (app == null) {
            return;
        }
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100 / (scale > 0 ? scale : 100);
                listener.onBatteryStatusChanged(new Status(level, intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                        BatteryManager.BATTERY_STATUS_UNKNOWN)));
            }
        }, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
