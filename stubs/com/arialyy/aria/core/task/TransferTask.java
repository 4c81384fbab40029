/*
 * Stand-in for Aria (com.arialyy.aria.core.task): the common part of DownloadTask and UploadTask.
 * Why: Aria is not served by Maven Central.
 * Runs one transfer on a worker thread (retrying up to the given count), keeps its percent and speed
 * (bytes per second), and reports running / complete / fail events on the main thread to every method of
 * the registered objects that carries the matching event annotation.
 */
package com.arialyy.aria.core.task;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class TransferTask implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String key;
    private final long updateIntervalMillis;
    private final int retries;
    private final List<Object> listeners;
    private final Class<? extends Annotation> runningEvent;
    private final Class<? extends Annotation> completeEvent;
    private final Class<? extends Annotation> failEvent;
    private volatile int percent;
    private volatile long speed;
    private volatile boolean cancelled;

    protected TransferTask(String key, long updateIntervalMillis, int retries, List<Object> listeners,
                           Class<? extends Annotation> runningEvent, Class<? extends Annotation> completeEvent,
                           Class<? extends Annotation> failEvent) {
        this.key = key;
        this.updateIntervalMillis = Math.max(1, updateIntervalMillis);
        this.retries = Math.max(0, retries);
        this.listeners = listeners;
        this.runningEvent = runningEvent;
        this.completeEvent = completeEvent;
        this.failEvent = failEvent;
    }

    public String getKey() {
        return key;
    }

    public int getPercent() {
        return percent;
    }

    public long getSpeed() {
        return speed;
    }

    /** Stops the transfer; no further events are reported for it. */
    public void cancel() {
        cancelled = true;
    }

    /** Does the transfer once, moving the bytes with copy(); throws on any failure. */
    protected abstract void transfer() throws IOException;

    /** Called after the last failed attempt, e.g. to remove a partial file. */
    protected void onFailed() {
    }

    @Override
    public final void run() {
        for (int attempt = 0; ; attempt++) {
            try {
                transfer();
                if (cancelled) return;
                percent = 100;
                report(completeEvent);
                return;
            } catch (IOException | RuntimeException e) {
                if (cancelled) return;
                Log.w("Aria", key + " attempt " + (attempt + 1) + " failed: " + e);
                if (attempt >= retries) {
                    onFailed();
                    report(failEvent);
                    return;
                }
            }
        }
    }

    protected final void copy(InputStream in, OutputStream out, long total) throws IOException {
        byte[] buffer = new byte[16 * 1024];
        long done = 0;
        long lastDone = 0;
        long lastTime = System.nanoTime();
        percent = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            if (cancelled) throw new InterruptedIOException("cancelled");
            out.write(buffer, 0, read);
            done += read;
            if (total > 0) percent = (int) Math.min(100, done * 100 / total);
            long now = System.nanoTime();
            long elapsedMillis = (now - lastTime) / 1_000_000;
            if (elapsedMillis >= updateIntervalMillis) {
                speed = (done - lastDone) * 1000 / elapsedMillis;
                lastDone = done;
                lastTime = now;
                report(runningEvent);
            }
        }
        out.flush();
    }

    private void report(Class<? extends Annotation> event) {
        List<Object> targets;
        synchronized (listeners) {
            targets = new ArrayList<>(listeners);
        }
        MAIN.post(() -> {
            if (cancelled) return;
            for (Object target : targets) {
                for (Method method : target.getClass().getMethods()) {
                    if (method.isAnnotationPresent(event) && method.getParameterCount() == 1
                            && method.getParameterTypes()[0].isInstance(this)) {
                        try {
                            method.invoke(target, this);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        } catch (InvocationTargetException e) {
                            Throwable cause = e.getCause();
                            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                            if (cause instanceof Error) throw (Error) cause;
                            throw new IllegalStateException(cause);
                        }
                    }
                }
            }
        });
    }
}
