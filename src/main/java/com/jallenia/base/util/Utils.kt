package com.jallenia.base.util

import android.app.Application
import com.jallenia.power.App

/** The running Application for base helpers that are not handed a context: the one given to init, else the app's. */
class Utils {
    companion object {
        private var application: Application? = null

        @get:JvmName("app")
        val app: Application
            get() = getApp()

        fun init(app: Application) {
            application = app
        }

        /**
         * Before init is called this falls back to App.globalContext. After init, the Application
         * given to init is returned from then on.
         */
        fun getApp(): Application = application ?: App.globalContext.applicationContext as Application
    }
}
