/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): the ad service is not rebuilt.
 * The error a splash load reports: a code and a message. Only the members the app calls.
 */
package com.bytedance.sdk.openadsdk;

public final class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "CSJAdError(" + code + ", " + msg + ")";
    }
}
