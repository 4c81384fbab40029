/*
 * Stand-in for AMap location (com.amap.api.location): not served by any registry, and the location
 * service is not rebuilt. startLocation() reports "no location" (a failed AMapLocation) to the
 * registered listener on the main thread: once for a once-only option, otherwise every option
 * interval. Only the members the app calls.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AMapLocationClient {
    static final int NO_LOCATION_CODE = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(this::report);
    }

    private void report() {
        AMapLocationListener current = listener;
        if (current != null) {
            // Always reports a failure, unlike AMap's client, which delivers real fixes.
            current.onLocationChanged(new AMapLocation(NO_LOCATION_CODE, "no location in stand-in"));
        }
        if (option.isOnceLocation()) {
            started = false;
        } else {
            mainHandler.postDelayed(this::report, Math.max(1000L, option.getInterval()));
        }
    }
}
