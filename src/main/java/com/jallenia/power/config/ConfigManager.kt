package com.jallenia.power.config

import android.app.Application

/**
 * Holds the application's configuration start: init(app) runs AppConfig's initConfig (tools, key-value store,
 * foreground tracking, time-change receiver, ad and analytics SDKs) once per application, so once per process.
 */
class ConfigManager private constructor() {
    private var app: Application? = null

    fun init(app: Application) {
        // This is an identity check: a repeated call with the same Application returns at once, so
        // initConfig runs once for it.
        if (this.app === app) return
        this.app = app
        AppConfig.INSTANCE.initConfig(app)
    }

    companion object {
        private val holder = ConfigManager()

        fun getInstanceHolder(): ConfigManager = holder
    }
}
