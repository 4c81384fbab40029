/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): the ad service is not rebuilt.
 * Makes ad loaders; each loader answers every request with "no ad". Only the members the app calls.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
