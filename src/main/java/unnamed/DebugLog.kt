/*
 * Wraps Android Log at the debug, info and error levels. Everything goes under the fixed tag
 * except the two-argument d and debug, which log under the caller's tag.
 */
package unnamed

import android.util.Log

/** Debug log of the app, under one tag. */
object DebugLog {
    private const val TAG = "power"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }

    /**
     * The caller's tag is folded into the message text here, so only the fixed tag reaches Log.
     */
    fun error(tag: String, message: String) {
        Log.e(TAG, "$tag: $message")
    }

    fun log(tag: String, message: String) {
        Log.d(TAG, "$tag: $message")
    }

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun logI(message: String) {
        Log.i(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
