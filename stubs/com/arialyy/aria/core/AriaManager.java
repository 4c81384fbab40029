/*
 * Stand-in for Aria (com.arialyy.aria.core), AriaManager.
 * Why: Aria is not served by Maven Central.
 * Holds the download and upload settings, the objects registered for events, and the worker threads
 * (as many as maxTaskNum when the first transfer of a kind starts) that run the transfers.
 */
package com.arialyy.aria.core;

import android.content.Context;
import android.content.pm.PackageManager;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.task.TransferTask;
import com.arialyy.aria.core.task.UploadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * startDownload and startUpload check their inputs and permission, then submit the task. The pool
 * is sized on the first start of each kind and is not resized afterwards; a maxTaskNum of 0 gives
 * one thread. busyPaths holds a path until its task finishes. Ids start at 1 and are shared by
 * downloads and uploads.
 */
public class AriaManager {
    private final Context context;
    private final DownloadConfig downloadConfig = new DownloadConfig();
    private final UploadConfig uploadConfig = new UploadConfig();
    final List<Object> downloadListeners = new ArrayList<>();
    final List<Object> uploadListeners = new ArrayList<>();
    private final Set<String> busyPaths = new HashSet<>();
    private final AtomicLong nextId = new AtomicLong(1);
    private ExecutorService downloadWorkers;
    private ExecutorService uploadWorkers;

    AriaManager(Context context) {
        this.context = context;
    }

    public DownloadConfig getDownloadConfig() {
        return downloadConfig;
    }

    public UploadConfig getUploadConfig() {
        return uploadConfig;
    }

    static void register(List<Object> listeners, Object target) {
        synchronized (listeners) {
            if (!listeners.contains(target)) listeners.add(target);
        }
    }

    private boolean granted(String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Returns the new task's id, or -1 when no task was created. */
    long startDownload(String url, String filePath, boolean ignorePermissions, boolean ignorePathOccupied) {
        if (url == null || url.isEmpty() || filePath == null || filePath.isEmpty()) return -1;
        if (!ignorePermissions && !granted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) return -1;
        DownloadTask task = new DownloadTask(url, filePath, downloadConfig.getUpdateInterval(), downloadListeners);
        synchronized (this) {
            if (downloadWorkers == null) {
                downloadWorkers = Executors.newFixedThreadPool(Math.max(1, downloadConfig.getMaxTaskNum()));
            }
            return submit(downloadWorkers, task, filePath, ignorePathOccupied);
        }
    }

    /** Returns the new task's id, or -1 when no task was created. */
    long startUpload(String filePath, String uploadUrl, boolean ignorePermissions, boolean ignorePathOccupied) {
        if (filePath == null || !new File(filePath).isFile() || uploadUrl == null || uploadUrl.isEmpty()) return -1;
        if (!ignorePermissions && !granted(android.Manifest.permission.READ_EXTERNAL_STORAGE)) return -1;
        UploadTask task = new UploadTask(filePath, uploadUrl, uploadConfig.getReTryNum(), uploadListeners);
        synchronized (this) {
            if (uploadWorkers == null) {
                uploadWorkers = Executors.newFixedThreadPool(Math.max(1, uploadConfig.getMaxTaskNum()));
            }
            return submit(uploadWorkers, task, filePath, ignorePathOccupied);
        }
    }

    private long submit(ExecutorService workers, TransferTask task, String path, boolean ignorePathOccupied) {
        if (!busyPaths.add(path) && !ignorePathOccupied) return -1;
        workers.execute(() -> {
            try {
                task.run();
            } finally {
                synchronized (AriaManager.this) {
                    busyPaths.remove(path);
                }
            }
        });
        return nextId.getAndIncrement();
    }
}
