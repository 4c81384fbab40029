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
    private var startedActivities = 0
    private var backgroundSince = 0L
    private var excludeNextReturn = false
    private var reSplash = false

    fun register(app: Application) {
        app.unregisterActivityLifecycleCallbacks(this)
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
        val returning = startedActivities++ == 0 && backgroundSince > 0
        if (!returning) return
        val config = SQAdManager.adConfig.splash
        val target = config.reSplashActivity
        val away = SystemClock.elapsedRealtime() - backgroundSince
        if (excludeNextReturn) {
            excludeNextReturn = false
        } else if (target != null && away >= config.reSplashTimeLimit &&
            activity.javaClass != target && activity.javaClass != config.coldSplashActivity
        ) {
            reSplash = true
            activity.startActivity(Intent(activity, target))
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (--startedActivities == 0) backgroundSince = SystemClock.elapsedRealtime()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
