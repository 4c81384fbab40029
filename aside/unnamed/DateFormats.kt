/*
 * Formats the current time as strings, and each call builds a new SimpleDateFormat in the default
 * locale and time zone.
 */
package unnamed

import java.text.SimpleDateFormat

object DateFormats {
    private val monthDayFormat = SimpleDateFormat("MM/dd")
    private val chineseWeekdays = arrayOf("日", "一", "二", "三", "四", "五", "六")

    /**
     * 当前时间，格式为 HH:mm
     */
    fun timeFormat(): String {
        // Hours run 00 to 23, so 2:05 pm gives 14:05.
        val dFormat = SimpleDateFormat("HH:mm")
        return dFormat.format(System.currentTimeMillis())
    }

    /**
     * 当前日期时间，格式为 yyyy-MM-dd HH:mm:ss
     */
    fun dateTimeFormat(): String {
        val dFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return dFormat.format(System.currentTimeMillis())
    }
}
