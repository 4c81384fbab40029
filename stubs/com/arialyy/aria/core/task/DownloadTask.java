/*
 * Stand-in for Aria (com.arialyy.aria.core.task), DownloadTask.
 * Why: Aria is not served by Maven Central.
 * Downloads a URL with HttpURLConnection (GET, redirects followed) into a file; its key is the URL.
 * A failed download leaves no partial file.
 */
package com.arialyy.aria.core.task;

import com.arialyy.annotations.Download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Makes a single attempt, because retries is fixed at 0, with a 15 s connect and 30 s read
 * timeout. A non-2xx status fails before the file is opened. Missing parent folders are created
 * first.
 */
public class DownloadTask extends TransferTask {
    private final String filePath;

    public DownloadTask(String url, String filePath, long updateIntervalMillis, List<Object> listeners) {
        super(url, updateIntervalMillis, 0, listeners,
                Download.onTaskRunning.class, Download.onTaskComplete.class, Download.onTaskFail.class);
        this.filePath = filePath;
    }

    @Override
    protected void transfer() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(getKey()).openConnection();
        connection.setConnectTimeout(15_000);
        connection.setReadTimeout(30_000);
        connection.setInstanceFollowRedirects(true);
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) throw new IOException("HTTP " + code + " for " + getKey());
            File file = new File(filePath);
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                copy(in, out, connection.getContentLengthLong());
            }
        } finally {
            connection.disconnect();
        }
    }

    @Override
    protected void onFailed() {
        new File(filePath).delete();
    }
}
