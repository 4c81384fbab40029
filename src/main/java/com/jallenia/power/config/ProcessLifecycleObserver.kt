package com.jallenia.power.config

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Observer of the process lifecycle (ProcessLifecycleOwner): tells its listener when the app comes to the
 * foreground (its first screen starts) and goes to the background (its last screen stops).
 */
class ProcessLifecycleObserver : DefaultLifecycleObserver {
    private var listener: OnAppStatusChangedListener? = null

    fun setListener(listener: OnAppStatusChangedListener) {
        this.listener = listener
    }

    /**
     * Events arrive only after setListener. onStop comes a little after the last activity stops,
     * so a rotation is not reported as background.
     */
    override fun onStart(owner: LifecycleOwner) {
        listener?.onForeground()
    }

    override fun onStop(owner: LifecycleOwner) {
        listener?.onBackground()
    }

    interface OnAppStatusChangedListener {
        fun onBackground()
        fun onForeground()
    }
}
