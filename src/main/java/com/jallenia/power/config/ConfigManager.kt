package com.jallenia.power.config

import android.app.Application

/** Holds the application's configuration start: init(app) runs once per process. */
class ConfigManager private constructor() {
    private var app: Application? = null

    fun init(app: Application) {
        if (this.app != null) return
        this.app = app
    }

    companion object {
        private val holder = ConfigManager()

        fun getInstanceHolder(): ConfigManager = holder
    }
}
