package unnamed

import com.nlf.calendar.Lunar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Labels of the days around today (offset 0 is today, -1 yesterday): name, date and lunar day; and y-m-d dates. */
object TimeLabels {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one: Sunday is 1, so it comes first.
     */
    private val weekNames = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    fun parseDate(text: String): Date = DateParser.parse(text, "yyyy-MM-dd")

    /** "昨天", "今天", "明天", else the day of the week. */
    fun getLabel(offset: Int): String = when (offset) {
        -1 -> "昨天"
        0 -> "今天"
        1 -> "明天"
        else -> weekNames[day(offset).get(Calendar.DAY_OF_WEEK) - 1]
    }

    /** The day's date, "MM/dd". */
    fun getDayLabel(offset: Int): String = SimpleDateFormat("MM/dd", Locale.CHINA).format(day(offset).time)

    /** The day of the lunar month ("初五"), or the lunar month's name ("四月") on its first day. */
    fun getLunarLabel(offset: Int): String {
        val lunar = Lunar.fromDate(day(offset).time)
        return if (lunar.day == 1) lunar.monthInChinese + "月" else lunar.dayInChinese
    }

    /**
     * Rolls over month and year ends. Each call reads the clock again, so labels built around
     * midnight can disagree.
     */
    private fun day(offset: Int): Calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }
}
