/*
 * Stand-in for AMap location (com.amap.api.location): not served by any registry, and the location
 * service is not rebuilt. One location result; the stand-in client only ever reports a failed one,
 * carrying an error code and text (a failed fix has no city and zero coordinates).
 */
package com.amap.api.location;

public final class AMapLocation {
    private final int errorCode;
    private final String errorInfo;

    AMapLocation(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return "";
    }

    public double getLongitude() {
        return 0.0;
    }

    public double getLatitude() {
        return 0.0;
    }

    @Override
    public String toString() {
        return "AMapLocation(errorCode=" + errorCode + ", errorInfo=" + errorInfo + ")";
    }
}
