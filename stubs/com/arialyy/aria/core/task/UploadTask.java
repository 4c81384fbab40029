/*
 * Stand-in for Aria (com.arialyy.aria.core.task), UploadTask.
 * Why: Aria is not served by Maven Central.
 * Uploads a file with HttpURLConnection as a multipart/form-data POST (one part named "file"); a 2xx answer
 * counts as done. Its key is the file's path.
 */
package com.arialyy.aria.core.task;

import com.arialyy.annotations.Upload;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class UploadTask extends TransferTask {
    private final String uploadUrl;

    public UploadTask(String filePath, String uploadUrl, int retries, List<Object> listeners) {
        super(filePath, 1000, retries, listeners,
                Upload.onTaskRunning.class, Upload.onTaskComplete.class, Upload.onTaskFail.class);
        this.uploadUrl = uploadUrl;
    }

    @Override
    protected void transfer() throws IOException {
        File file = new File(getKey());
        String boundary = "----AriaStandIn" + System.nanoTime();
        byte[] head = ("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8);
        byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(uploadUrl).openConnection();
        connection.setConnectTimeout(15_000);
        connection.setReadTimeout(30_000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        connection.setFixedLengthStreamingMode(head.length + file.length() + tail.length);
        try {
            try (OutputStream out = connection.getOutputStream(); InputStream in = new FileInputStream(file)) {
                out.write(head);
                copy(in, out, file.length());
                out.write(tail);
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) throw new IOException("HTTP " + code + " for " + uploadUrl);
        } finally {
            connection.disconnect();
        }
    }
}
