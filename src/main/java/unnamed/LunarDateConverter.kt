/*
 * Builds a LunarDate from a Lunar date. Solar fields come from its matching Solar day. The id
 * counts days since the epoch. The other fields copy the lunar names, the year's ganzhi and
 * shengxiao, the first festival of each calendar, and the day's yi and ji lists.
 */
package unnamed

import com.jallenia.tools.model.LunarDate
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Date
import unnamed.DateParser as DateUtil

object LunarDateConverter {
    /**
     * Whole days since the epoch plus one, e.g. 0 ms gives 1 and 86_400_000 ms gives 2; division
     * truncates toward zero.
     */
    fun dayNumber(date: Date): Int =
        (date.time / 86_400_000L).toInt() + 1

    fun toLunarDate(lunar: Lunar): LunarDate {
        val out = LunarDate()
        val solar: Solar = lunar.solar
        // The id depends on the instant that DateUtil.parse produces from the toYmd text.
        val solarDate = DateUtil.parse(solar.toYmd())

        out.id = dayNumber(solarDate)
        out.year = solar.year.toString()
        // Pads single-digit values with a zero, e.g. 3 becomes "03".
        out.month = if (solar.month > 9) solar.month.toString() else "0${solar.month}"
        out.day = if (solar.day > 9) solar.day.toString() else "0${solar.day}"
        out.week = solar.weekInChinese

        out.lunarYear = lunar.year.toString()
        out.lunarMonth = lunar.monthInChinese + "月"
        out.lunarDay = lunar.dayInChinese
        out.ganzhi = lunar.yearInGanZhi
        out.shengxiao = lunar.yearShengXiao

        // Only the first festival is kept; when there are none, the field is an empty string.
        out.festivalSolar = if (solar.festivals.isNotEmpty()) solar.festivals[0] as String else ""
        out.festivalLunar = if (lunar.festivals.isNotEmpty()) lunar.festivals[0] as String else ""

        out.yi = lunar.dayYi
        out.ji = lunar.dayJi

        return out
    }
}
