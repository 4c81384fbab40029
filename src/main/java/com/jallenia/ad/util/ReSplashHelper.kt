package com.jallenia.ad.util

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import com.jallenia.ad.SQAdManager

/**
 * The hot-start splash: when the app comes back to the foreground after at least the splash config's
 * reSplashTimeLimit, it opens the config's reSplashActivity over the screen the user returns to. A screen that sends
 * the user out on purpose (a system settings page) excludes the next return. isReSplash is true while that splash
 * runs.
 */
object ReSplashHelper : Application.ActivityLifecycleCallbacks {
    private var app: Application? = null
    /**
     * Activities started and not yet stopped. Empty means the app is in the background.
     */
    private val startedActivities = HashSet<Activity>()
    /**
     * 0 means no background time is recorded, so the cold launch's first start is not taken as a
     * return.
     */
    private var backgroundSince = 0L
    private var excludeNextReturn = false
    private var reSplash = false

    /** Watches [app]'s activities; a new application (a new process) starts with nothing seen yet. */
    fun register(app: Application) {
        if (this.app === app) return
        // Moving to a new app unregisters from the old one, so callbacks never come from two apps.
        this.app?.unregisterActivityLifecycleCallbacks(this)
        this.app = app
        startedActivities.clear()
        backgroundSince = 0L
        excludeNextReturn = false
        reSplash = false
        app.registerActivityLifecycleCallbacks(this)
    }

    fun setReSplash(value: Boolean) {
        reSplash = value
    }

    fun isReSplash(): Boolean = reSplash

    fun excludeFromBackground() {
        excludeNextReturn = true
    }

    override fun onActivityStarted(activity: Activity) {
        // Checked before this activity is added: only the first start after every activity stopped
        // is a return.
        val returning = startedActivities.isEmpty() && backgroundSince > 0
        startedActivities.add(activity)
        if (!returning) return
        val config = SQAdManager.adConfig.splash
        val target = config.reSplashActivity
        // elapsedRealtime keeps counting during deep sleep. Stopped at 100000 and back at 160000
        // gives 60000 ms, compared with reSplashTimeLimit.
        val away = SystemClock.elapsedRealtime() - backgroundSince
        // Cleared on every return, whether or not the splash opens.
        backgroundSince = 0L
        // The exclusion is used up by the next return even when that return would not have opened
        // the splash.
        if (excludeNextReturn) {
            excludeNextReturn = false
        } else if (target != null && away >= config.reSplashTimeLimit &&
            activity.javaClass != target && activity.javaClass != config.coldSplashActivity
        ) {
            // Cleared only through setReSplash or a register with a new app.
            reSplash = true
            activity.startActivity(Intent(activity, target))
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // An activity started before the watch began is not counted, so its stop says nothing about the app.
        if (startedActivities.remove(activity) && startedActivities.isEmpty()) {
            backgroundSince = SystemClock.elapsedRealtime()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
