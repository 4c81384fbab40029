/*
 * Stand-in for AMap location (com.amap.api.location): not served by any registry, and the location
 * service is not rebuilt. One location result; the stand-in client only ever reports a failed one,
 * carrying an error code and text.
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

    @Override
    public String toString() {
        return "AMapLocation(errorCode=" + errorCode + ", errorInfo=" + errorInfo + ")";
    }
}
