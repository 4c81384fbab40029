/*
 * Stand-in for AMap location (com.amap.api.location): not served by any registry, and the location
 * service is not rebuilt. Receives each result an AMapLocationClient reports.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
