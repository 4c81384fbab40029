/*
 * Stand-in for DoKit's NetworkUtils (com.didichuxing.doraemonkit.util, DoKit's copy of AndroidUtilCode's NetworkUtils),
 * with AndroidUtilCode's own names. isConnected() tells whether the device has a connected network (checked before
 * anything else); isAvailableAsync(callback) then checks on a worker thread whether that network actually works (the
 * system has validated its internet access) and tells the callback on the main thread.
 */
package com.didichuxing.doraemonkit.util;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public interface Callback {
        void accept(boolean isAvailable);
    }

    public static boolean isConnected() {
        ConnectivityManager cm = connectivity();
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void isAvailableAsync(Callback callback) {
        new Thread(() -> {
            boolean available = false;
            ConnectivityManager cm = connectivity();
            Network network = cm == null ? null : cm.getActiveNetwork();
            NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
            if (caps != null) {
                // This reads the system's validation flag, while AndroidUtilCode tries a DNS
                // lookup or a ping instead.
                available = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
            boolean result = available;
            new Handler(Looper.getMainLooper()).post(() -> callback.accept(result));
        }, "NetworkUtils-check").start();
    }

    private static ConnectivityManager connectivity() {
        Application app = Utils.getApp();
        return app == null ? null : (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
