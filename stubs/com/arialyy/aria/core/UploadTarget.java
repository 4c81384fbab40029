/*
 * Stand-in for Aria (com.arialyy.aria.core), the setup of one upload.
 * Why: Aria is not served by Maven Central.
 * create() starts the upload and returns its id, or -1 when it cannot start (no such file or no URL,
 * storage permission missing unless ignored, or the file already being sent unless ignored).
 */
package com.arialyy.aria.core;

public class UploadTarget {
    private final AriaManager manager;
    private final String filePath;
    private String uploadUrl;
    private boolean ignorePermissions;
    private boolean ignorePathOccupied;

    UploadTarget(AriaManager manager, String filePath) {
        this.manager = manager;
        this.filePath = filePath;
    }

    public UploadTarget setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
        return this;
    }

    public UploadTarget ignoreCheckPermissions() {
        this.ignorePermissions = true;
        return this;
    }

    public UploadTarget ignoreFilePathOccupy() {
        this.ignorePathOccupied = true;
        return this;
    }

    public long create() {
        return manager.startUpload(filePath, uploadUrl, ignorePermissions, ignorePathOccupied);
    }
}
