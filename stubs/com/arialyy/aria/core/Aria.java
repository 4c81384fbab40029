/*
 * Stand-in for Aria (com.arialyy.aria.core), the Aria entry point.
 * Why: Aria is not served by Maven Central.
 * init/get give the one AriaManager; download(obj)/upload(obj) give receivers that register obj for the
 * annotated task events and load new transfers.
 */
package com.arialyy.aria.core;

import android.content.Context;

public final class Aria {
    private static AriaManager manager;

    private Aria() {
    }

    public static synchronized AriaManager init(Context context) {
        if (manager == null) {
            manager = new AriaManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return manager;
    }

    public static AriaManager get(Context context) {
        return init(context);
    }

    public static DownloadReceiver download(Object target) {
        return new DownloadReceiver(requireManager(), target);
    }

    public static UploadReceiver upload(Object target) {
        return new UploadReceiver(requireManager(), target);
    }

    private static synchronized AriaManager requireManager() {
        if (manager == null) throw new IllegalStateException("Aria.init(context) must be called first");
        return manager;
    }
}
