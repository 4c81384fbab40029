package com.jallenia.base.util

import android.content.res.Resources

/** System bar sizes. */
object BarUtil {
    /** The status bar's height in pixels, from the system's status_bar_height dimension (0 when there is none). */
    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier gives 0 for an unknown name, hence the id > 0 check.
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
