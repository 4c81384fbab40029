/*
 * Stand-in for DoKit's Utils (com.didichuxing.doraemonkit.util, DoKit's copy of AndroidUtilCode's Utils), with
 * AndroidUtilCode's own names. init(app) is called at start-up with the application and hands it to the DoKit utils;
 * getApp() is the application: the one init(app) was given, or else the running one (found as BatteryUtils does). It
 * also keeps the activity last resumed, which the permission request needs.
 */
package com.didichuxing.doraemonkit.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class Utils {
    private static Application app;
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    private Utils() {
    }

    public static Application getApp() {
        if (app == null) {
            Application current = BatteryUtils.currentApplication();
            if (current != null) {
                init(current);
            }
        }
        // This may be null here, while AndroidUtilCode throws when it finds no application.
        return app;
    }

    public static synchronized void init(Application application) {
        if (app == application || application == null) {
            return;
        }
        app = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity.get() == activity) {
                    topActivity = new WeakReference<>(null);
                }
            }
        });
    }

    /** The activity last resumed and not yet destroyed, or null. */
    static Activity topActivity() {
        getApp();
        Activity activity = topActivity.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }
}
