/*
 * Checks the calendar fragments for the current year against the test server: solar terms,
 * upcoming festivals, holidays and the month view's holiday marks. `holidaysOnTheServer` gives the
 * server two holidays for this year, 元旦 and 国庆节, and clears the "holiday" entry from `KvStore`, so
 * every test starts with nothing stored. Each fragment is hosted in its own `FragmentActivity`.
 * `waitFor` pumps the main looper until the lists are filled by the requests running on other
 * threads. The year is read once per test instance, and both the server data and the expected
 * strings are built from it.
 */
package com.jallenia.tools.fragment

import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.MonthView
import com.jallenia.power.AppTestRunner
import com.jallenia.tools.R
import com.jallenia.tools.adapter.PublicVacationAdapter
import com.jallenia.tools.adapter.SolarTermAdapter
import com.jallenia.tools.vm.FestivalAndSolarTermViewModel
import com.nlf.calendar.Lunar
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.KvStore
import com.jallenia.tools.ToolServerRule
import com.jallenia.tools.drawnTexts
import org.junit.Rule

@RunWith(AppTestRunner::class)
class CalendarFragmentsTest {
    @get:Rule
    val tools = ToolServerRule()
    private val server get() = tools.server
    /**
     * The current year. Every date given to the server and every expected label is built from it.
     */
    private val year = Calendar.getInstance().get(Calendar.YEAR)

    @Before
    fun holidaysOnTheServer() {
        // Each holiday is a name, a first day, a last day and an adjusted-workday note, so the
        // server has 2 holidays for this year.
        server.setHolidays(year, "元旦", "$year-01-01", "$year-01-03", "1月4日（周日）上班",
            "国庆节", "$year-10-01", "$year-10-07", "10月10日（周六）上班")
        // Removes whatever `KvStore` holds under "holiday", so an earlier test's stored holidays
        // can't stand in for the server's answer.
        KvStore.delete("holiday")
    }

    /** Hosts the fragment in an activity, as a host screen of the library does. */
    private fun <F : Fragment> host(fragment: F): F {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * A condition that throws, such as a view or adapter not there yet, counts as false while
     * polling. The final `assertTrue` calls the condition unguarded, so a timeout fails with the
     * real exception or with false.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!runCatching(condition).getOrDefault(false) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun Fragment.list() = requireView().findViewById<RecyclerView>(R.id.must_recycle_view)

    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    private fun RecyclerView.text(position: Int, id: Int) = row(position).findViewById<TextView>(id).text

    @Test
    fun solarTermsAndFestivalsAreComputedForThisYear() {
        val terms = host(SolarTermFragment.newInstance())
        waitFor { terms.list().adapter!!.itemCount > 0 }
        val names = listOf("冬至", "小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种",
            "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪")
        val table = Lunar().jieQiTable
        // The expected dates come from the same `jieQiTable`, keyed by term name, and are written
        // as year年month月day日 with no zero padding. This is how the adapter's items must read, in
        // this fixed order starting with 冬至.
        val expected = names.map { it to table[it]!!.let { day -> "${day.year}年${day.month}月${day.day}日" } }
        assertEquals(expected, (terms.list().adapter as SolarTermAdapter).data.map { it.solarTerm to it.date })
        assertEquals("冬至", terms.list().text(0, R.id.tv_solar_term).toString())

        // The festivals still to come this year, soonest first.
        val festivals = host(PublicVacationFragment.newInstance())
        waitFor { festivals.list().adapter!!.itemCount > 0 }
        // `single()` requires exactly one year group, because only this year's festivals still to
        // come are listed.
        val group = (festivals.list().adapter as PublicVacationAdapter).data.single()
        assertEquals("${year}年", group.year)
        val daysLeft = group.list.map { it.aFewDay.removeSuffix("天").toLong() }
        // Each count is a whole number of days followed by "天". The first count can't be negative,
        // and the counts must rise, because the list is soonest first.
        assertTrue(daysLeft.isNotEmpty() && daysLeft.first() >= 0 && daysLeft == daysLeft.sorted())
        // Counted from the start of the calendar's today (its Solar date, kept in GMT+8), as the last festival's count
        // shows.
        val last = group.list.last()
        val zone = ZoneId.systemDefault()
        val date = LocalDate.of(year, last.month.removeSuffix("月").toInt(), last.day.toInt())
        val today = Lunar().solar.let { LocalDate.of(it.year, it.month, it.day) }
        // Days between the start of both dates in the system zone. For example, from 3 May to 1
        // October that is 151 days, written as "151天".
        assertEquals("${Duration.between(today.atStartOfDay(zone), date.atStartOfDay(zone)).toDays()}天", last.aFewDay)
    }

    @Test
    fun holidaysComeFromTheServerOnceThenFromTheCache() {
        fun showHolidays(): RecyclerView {
            val fragment = host(HolidaysFragment.newInstance())
            // Waits until the first year row's inner list holds both server holidays.
            waitFor { fragment.list().row(0).findViewById<RecyclerView>(R.id.rv_holidays_child).adapter!!.itemCount == 2 }
            assertEquals("${year}年", fragment.list().text(0, R.id.tv_holidays_year).toString())
            return fragment.list().row(0).findViewById(R.id.rv_holidays_child)
        }

        val days = showHolidays()
        assertEquals(listOf("元旦", "国庆节"), (0..1).map { days.text(it, R.id.tv_holiday_name).toString() })
        assertEquals("10月01日", days.text(1, R.id.tv_holiday_month_day).toString())
        val content = days.text(1, R.id.tv_holiday_content)
        // The 国庆节 range 10月01日-10月07日 counts both ends, 1 to 7, so "共7天". The note after the line
        // break is the server's adjusted-workday text.
        assertEquals("假期：10月01日-10月07日\t共7天\n调休：10月10日（周六）上班", content.toString())
        // `single()` also asserts that "共7天" is the only colored span in the text.
        val red = (content as Spanned).getSpans(0, content.length, ForegroundColorSpan::class.java).single()
        assertEquals("共7天", content.subSequence(content.getSpanStart(red), content.getSpanEnd(red)).toString())

        // With the server stopped, a new fragment can only get the holidays from what the first
        // fetch stored.
        server.stop()
        assertEquals("国庆节", showHolidays().text(1, R.id.tv_holiday_name).toString())
        // Counts only the holiday requests: the second fragment must not have asked the server
        // again.
        assertEquals(1, server.requests().count { it == "v2/calendar/getYearHoliday" })
    }

    @Test
    fun listsOfTwoYearsShowBothYearsWithTheirDays() {
        val holidays = host(HolidaysFragment.newInstance())
        val festivals = host(PublicVacationFragment.newInstance())
        waitFor { holidays.list().adapter!!.itemCount > 0 && festivals.list().adapter!!.itemCount > 0 }
        // `ViewModelProvider(this)` gives the model scoped to that fragment, which is the one
        // whose `LiveData` its list observes.
        fun Fragment.model() = ViewModelProvider(this)[FestivalAndSolarTermViewModel::class.java]
        val next = "${year + 1}年"
        // Appends a copy of this year's group with the label changed to next year. Setting `value`
        // directly is allowed because the test runs on the main thread.
        holidays.model().getHolidays().apply { value = value!! + value!![0].copy(year = next) }
        // One festival a year, so that both years fit on the screen.
        val festival = festivals.model().getPublicVacations().value!![0].let { it.copy(list = it.list.take(1)) }
        festivals.model().getPublicVacations().value = listOf(festival, festival.copy(year = next))
        waitFor { holidays.list().text(1, R.id.tv_holidays_year).toString() == next && festivals.list().text(1, R.id.tv_year).toString() == next }
        // Next year's row is a copy of this year's, so it has the same 2 holidays. `childCount`
        // only counts attached rows, which is why both groups must fit on the screen.
        assertEquals(2, holidays.list().row(1).findViewById<RecyclerView>(R.id.rv_holidays_child).childCount)
        assertEquals(1, festivals.list().row(1).findViewById<RecyclerView>(R.id.rv_public_vacation_child).childCount)
    }

    @Test
    fun theMonthMarksEveryHolidayDayWithJia() {
        // Uses the constructor rather than `newInstance`, and loads its holidays through the same
        // server request.
        val fragment = host(CalendarV2Fragment())
        val calendarView = fragment.requireView().findViewById<CalendarView>(R.id.must_calendar_view)
        val title = fragment.requireView().findViewById<TextView>(R.id.must_calendar_title_tv)
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
        assertEquals("${year}年${month}月", title.text.toString())
        waitFor { server.requests().contains("v2/calendar/getYearHoliday") }

        // Paging to October shows the seven days of the National Day holiday marked.
        repeat(Math.abs(10 - month)) { if (month > 10) calendarView.previousMonth(false) else calendarView.nextMonth(false) }
        assertEquals("${year}年10月", title.text.toString())
        // `single()` asserts that exactly one `MonthView` is a direct child once paging is done.
        val monthView = (0 until calendarView.childCount).map { calendarView.getChildAt(it) }.filterIsInstance<MonthView>().single()
        // 1 to 7 October is 7 holiday days, so 7 "假" marks are drawn. Polling allows for the
        // holiday data arriving after the page turn.
        waitFor { drawnTexts(monthView).count { it == "假" } == 7 }
        // October has 31 days, so each day number from 1 to 31 must be drawn in the month view.
        assertTrue(drawnTexts(monthView).containsAll((1..31).map { "$it" }))
    }
}
