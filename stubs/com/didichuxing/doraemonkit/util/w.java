/*
 * Stand-in for a DoKit file util (com.didichuxing.doraemonkit.util) that the app calls by scrambled names no published
 * jar has. PackageCacheEngine uses it exactly as unnamed/AppCacheDirectory uses FileUtils, so each member does the same
 * work as its FileUtils counterpart: h(path) free bytes of the storage, p(dir) media rescan of the folder, i(file) bytes
 * of a file or folder tree (-1 when missing), j(path) bytes of the folder tree (0 when missing), delete(file).
 */
package com.didichuxing.doraemonkit.util;

import java.io.File;

public final class w {
    private w() {
    }

    public static long h(String path) {
        return FileUtils.getFsAvailableSize(path);
    }

    public static boolean p(File dir) {
        return FileUtils.notifySystemToScan(dir);
    }

    public static long i(File file) {
        return FileUtils.getLength(file);
    }

    public static long j(String path) {
        return FileUtils.getLength(path);
    }

    public static boolean delete(File file) {
        return FileUtils.delete(file);
    }
}
