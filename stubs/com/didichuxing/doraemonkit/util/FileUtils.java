/*
 * Stand-in for DoKit's FileUtils (com.didichuxing.doraemonkit.util, DoKit's copy of AndroidUtilCode's FileUtils), with
 * AndroidUtilCode's own names. Real java.io work, shaped by the callers:
 *  getFileMD5ToString(path)   the file's MD5 as a hex string (FileBean.md5), null when it cannot be read;
 *  createOrExistsDir(file), createOrExistsDir(path)   make sure the folder exists (created before it is used);
 *  listFilesInDir(dir, true)  the files under the folder (with subfolders' contents when the flag is true);
 *  getFsAvailableSize(path)   the usable free bytes of the storage holding the path (callers report "after - before" of
 *                             it around deletions as the freed amount);
 *  getLength(file)    the bytes of a file or folder tree, -1 when it does not exist (callers count negatives as 0);
 *  getLength(path)    the bytes of the folder tree at the path, 0 when it does not exist;
 *  delete(file)       deletes a file or a whole folder tree, true when nothing is left;
 *  notifySystemToScan(dir)    run on the storage root right after cache folders were deleted: asks the media scanner
 *                     to rescan the folder so the system's view of it is current (it deletes nothing).
 */
package com.didichuxing.doraemonkit.util;

import android.app.Application;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public final class FileUtils {
    private FileUtils() {
    }

    public static String getFileMD5ToString(String filePath) {
        if (filePath == null || !new File(filePath).isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(filePath)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Lowercase hex here, while AndroidUtilCode gives uppercase, so compare hashes
                // ignoring case.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static boolean createOrExistsDir(File dir) {
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    public static boolean createOrExistsDir(String dirPath) {
        return dirPath != null && !dirPath.isEmpty() && createOrExistsDir(new File(dirPath));
    }

    public static List<File> listFilesInDir(File dir, boolean withSubfolders) {
        List<File> files = new ArrayList<>();
        collect(dir, withSubfolders, files);
        return files;
    }

    public static long getFsAvailableSize(String path) {
        return path == null ? 0L : new File(path).getUsableSpace();
    }

    public static long getLength(File file) {
        return file == null || !file.exists() ? -1L : sizeOf(file);
    }

    public static long getLength(String path) {
        if (path == null) {
            return 0L;
        }
        File file = new File(path);
        return file.exists() ? sizeOf(file) : 0L;
    }

    public static boolean delete(File file) {
        if (file == null) {
            return false;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }

    public static boolean notifySystemToScan(File dir) {
        Application app = Utils.getApp();
        if (dir == null || !dir.exists() || app == null) {
            return false;
        }
        MediaScannerConnection.scanFile(app, new String[]{dir.getAbsolutePath()}, null, null);
        return true;
    }

    private static void collect(File dir, boolean withSubfolders, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            out.add(child);
            if (withSubfolders && child.isDirectory()) {
                collect(child, true, out);
            }
        }
    }

    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long total = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
