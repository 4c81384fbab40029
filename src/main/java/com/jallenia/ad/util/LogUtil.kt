package com.jallenia.ad.util

import android.util.Log

/** The ad layer's log: a message alone goes under the tag "SQAd". */
object LogUtil {
    private const val TAG = "SQAd"

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    /**
     * The one-argument form logs at error level under SQAd. Other levels need an explicit tag.
     */
    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
