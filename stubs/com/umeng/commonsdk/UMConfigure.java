/*
 * Stand-in for Umeng analytics setup (com.umeng.commonsdk): not served by any registry, and the
 * analytics service is not rebuilt. Records what was set up and sends nothing.
 * Only the members the app calls.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile boolean preInitDone;
    private static volatile boolean initDone;
    private static volatile boolean logEnabled;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
        preInitDone = true;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initDone = true;
    }
}
