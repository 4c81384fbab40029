package unnamed

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Date formatting tool
 */
object DateFormatter {
    /**
     * Get current date and time
     */
    fun getCurrentDateTime(): String {
        val time = System.currentTimeMillis()
        // A new formatter each call, since SimpleDateFormat is not thread-safe; this uses the
        // default time zone and locale.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return format.format(time)
    }

    /**
     * Get current date
     */
    fun getCurrentDate(): String {
        val time = Date()
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(time)
    }

    /**
     * Get current time
     */
    fun getCurrentTime(): String {
        val time = System.currentTimeMillis()
        val format = SimpleDateFormat("HH:mm")
        return format.format(time)
    }

    /**
     * Format the timestamp to date and time "YYYY-MM-DD HH:MM:SS"
     * @param time timestamp
     * @return Date and time representation
     */
    fun formatDateTime(time: Long): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // time is epoch milliseconds, e.g. 0 is 1970-01-01 00:00:00 UTC shown in the local zone.
        return format.format(time)
    }

    /**
     * Month/day format "MM/dd"
     */
    private val monthDayFormat = SimpleDateFormat("MM/dd")

    /**
     * Week name mapping
     */
    private val weekNames =
        arrayOf("日", "一", "二", "三", "四", "五", "六") // Sunday to Saturday

}
