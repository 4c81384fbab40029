/*
 * Stand-in for Aria (com.arialyy.aria.core), what Aria.upload(obj) gives.
 * Why: Aria is not served by Maven Central.
 * register() makes obj's @Upload.* methods receive upload events; load(filePath) starts an upload setup.
 */
package com.arialyy.aria.core;

public class UploadReceiver {
    private final AriaManager manager;
    private final Object target;

    UploadReceiver(AriaManager manager, Object target) {
        this.manager = manager;
        this.target = target;
    }

    public void register() {
        AriaManager.register(manager.uploadListeners, target);
    }

    public UploadTarget load(String filePath) {
        return new UploadTarget(manager, filePath);
    }
}
