/*
 * Stand-in for DoKit's ToastUtils (com.didichuxing.doraemonkit.util, DoKit's copy of AndroidUtilCode's ToastUtils), with
 * AndroidUtilCode's own name: showShort(text) shows the text in a short android.widget.Toast on the application
 * context, from the main thread (callers include view models on background threads). Null text shows nothing.
 */
package com.didichuxing.doraemonkit.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    private static void show(CharSequence text) {
        Application app = Utils.getApp();
        // Null text shows nothing here, while AndroidUtilCode shows a placeholder text.
        if (text == null || app == null) {
            return;
        }
        Runnable toast = () -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
