/*
 * Stand-in for DoKit's BatteryUtils (com.didichuxing.doraemonkit.util), whose published jar has no members under the
 * scrambled names the app calls. JsiP1ER4iX registers a listener that is told of every battery broadcast
 * (ACTION_BATTERY_CHANGED) the current application receives; TntlHV is the status handed to it: TntlHV() is the level in
 * percent, FTU9BBVW() the BatteryManager status.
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
        void onBatteryStatusChanged(TntlHV status);
    }

    public static class Status {
        final int level;
        final int status;

        Status(int level, int status) {
            this.level = level;
            this.status = status;
        }

        /** The BatteryManager status (PowerInspectActivity reads it as `it.status`). */
        public int getStatus() {
            return status;
        }
    }

    public static final class TntlHV extends Status {
        TntlHV(int level, int status) {
            super(level, status);
        }

        public int TntlHV() {
            return level;
        }

        public int FTU9BBVW() {
            return status;
        }
    }

    public static void JsiP1ER4iX(final OnBatteryStatusChangedListener listener) {
        Application app = currentApplication();
        if (app == null) {
            return;
        }
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100 / (scale > 0 ? scale : 100);
                listener.onBatteryStatusChanged(new TntlHV(level, intent.getIntExtra(BatteryManager.EXTRA_STATUS,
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
