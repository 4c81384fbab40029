package com.jallenia.ad.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Local dates as "yyyy-MM-dd", the keys of the ad layer's daily figures. */
object TimeUtil {
    /**
     * A new formatter is made on every call because SimpleDateFormat is not thread-safe and cannot
     * be shared.
     */
    private fun format(calendar: Calendar): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)

    fun getLocalData(): String = format(Calendar.getInstance())

    val tomorrowLocalData: String
        get() = format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) })
}
