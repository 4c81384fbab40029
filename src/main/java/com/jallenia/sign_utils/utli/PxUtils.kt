package com.jallenia.sign_utils.utli

import android.content.Context

/** Density conversions for the sign-in animations. */
object PxUtils {
    /** [dp] in pixels on [context]'s display, rounded to the nearest pixel. */
    fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
