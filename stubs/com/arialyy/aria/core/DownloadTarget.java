/*
 * Stand-in for Aria (com.arialyy.aria.core), the setup of one download.
 * Why: Aria is not served by Maven Central.
 * create() starts the download and returns its id, or -1 when it cannot start (no URL or path, storage
 * permission missing unless ignored, or the path already being written unless ignored).
 */
package com.arialyy.aria.core;

public class DownloadTarget {
    private final AriaManager manager;
    private final String url;
    private String filePath;
    private boolean ignorePermissions;
    private boolean ignorePathOccupied;

    DownloadTarget(AriaManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    public DownloadTarget setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public DownloadTarget ignoreCheckPermissions() {
        this.ignorePermissions = true;
        return this;
    }

    public DownloadTarget ignoreFilePathOccupy() {
        this.ignorePathOccupied = true;
        return this;
    }

    public long create() {
        return manager.startDownload(url, filePath, ignorePermissions, ignorePathOccupied);
    }
}
