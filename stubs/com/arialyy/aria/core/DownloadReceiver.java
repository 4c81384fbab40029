/*
 * Stand-in for Aria (com.arialyy.aria.core), what Aria.download(obj) gives.
 * Why: Aria is not served by Maven Central.
 * register() makes obj's @Download.* methods receive download events; load(url) starts a download setup.
 */
package com.arialyy.aria.core;

public class DownloadReceiver {
    private final AriaManager manager;
    private final Object target;

    DownloadReceiver(AriaManager manager, Object target) {
        this.manager = manager;
        this.target = target;
    }

    public void register() {
        AriaManager.register(manager.downloadListeners, target);
    }

    public DownloadTarget load(String url) {
        return new DownloadTarget(manager, url);
    }
}
