/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): the ad service is not rebuilt.
 * Entry point: starts (init reports success later, on the main thread: nothing needs a network) and hands out the
 * one ad manager, whose ad loaders answer every request with "no ad". Only the members the app calls.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /**
     * Ignores context and config and never calls fail, unlike Pangle.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::success);
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
