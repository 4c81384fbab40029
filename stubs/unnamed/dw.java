/*
 * Stand-in for the toast library the app calls under the scrambled name unnamed.dw (a(app) to initialise it, e(text)
 * to show a message), which no registry serves. e shows the text in a short android.widget.Toast on the application
 * (the one a(app) was given, or else the running one), from the main thread.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.didichuxing.doraemonkit.util.Utils;

public final class dw {
    private static Application app;

    private dw() {
    }

    public static void a(Application application) {
        app = application;
    }

    public static void e(CharSequence text) {
        Application application = app != null ? app : Utils.getApp();
        if (text == null || application == null) {
            return;
        }
        Runnable toast = () -> Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
