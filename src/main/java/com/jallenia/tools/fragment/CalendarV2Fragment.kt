/*
 * Shows a month calendar whose title follows the visible year and month, and marks each holiday
 * day with a "假" scheme label. initView binds the views and the title listener. onLazyLoad asks
 * the view model for the year's holidays and observes holidayList. It turns each start day and day
 * count into entries built by getSchemeCalendar and hands the whole map to the calendar view.
 */
package com.jallenia.tools.fragment

import android.widget.TextView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.vm.CalendarFragmentViewModel
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.nlf.calendar.Solar

class CalendarV2Fragment: BaseFragment<CalendarFragmentViewModel>() {
    private lateinit var calendarView: CalendarView
    private lateinit var dateTxt: TextView

    override fun initView() {
        calendarView = requireView().findViewById(R.id.must_calendar_view)
        dateTxt = requireView().findViewById(R.id.must_calendar_title_tv)
        // The first title comes from the selected calendar and uses the same year-then-month
        // format that the month-change listener writes later.
        val titleText =
            calendarView.selectedCalendar.year.toString() + "年" + calendarView.selectedCalendar.month.toString() + "月"
        dateTxt.text=titleText
        calendarView.setOnMonthChangeListener { year, month ->
            dateTxt.text = "$year"+"年"+ "$month"+"月"
        }
    }

    override fun initData() {
    }

    companion object

    /**
     * Builds a calendar day that carries text as its scheme. onLazyLoad calls it twice per day,
     * once for the map key string and once for the stored value.
     */
    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        text: String
    ): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.scheme = text
        return calendar
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_calendar_v2
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        viewModel.getYearHoliday()

        // 把每段假期的每一天都标记为"假"
        viewModel.holidayList.observe(this) { response ->
                val map = HashMap<String,Calendar?>()
                // The map is rebuilt on each emission, and a null response passes it to
                // setSchemeDate empty.
                if (response != null) {
                    for (item in response){
                        // startDay must split on "-" into year, month and day parts; fewer parts
                        // or a non-numeric part throws while parsing.
                        val dates = item.startDay.split("-")
                        val solar = Solar.fromYmd(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]), Integer.parseInt(dates[2]))
                        map[getSchemeCalendar(
                            Integer.parseInt(dates[0]),
                            Integer.parseInt(dates[1]),
                            Integer.parseInt(dates[2]),
                            "假"
                        ).toString()] = getSchemeCalendar(
                            Integer.parseInt(dates[0]),
                            Integer.parseInt(dates[1]),
                            Integer.parseInt(dates[2]),
                            "假"
                        )
                        // The start day is already marked, so only offsets 1 until dayCount are
                        // added. A dayCount of "3" marks the start day plus the days solar.next
                        // returns for 1 and 2. Identical keys from overlapping items overwrite
                        // each other.
                        if (Integer.parseInt(item.dayCount)>1){
                            for (i: Int in 1 until Integer.parseInt(item.dayCount)) {
                                val tempSolar = solar.next(i)
                                map[getSchemeCalendar(
                                    tempSolar.year,
                                    tempSolar.month,
                                    tempSolar.day,
                                    "假"
                                ).toString()] = getSchemeCalendar(
                                    tempSolar.year,
                                    tempSolar.month,
                                    tempSolar.day,
                                    "假"
                                )
                            }
                        }
                    }

                }

                calendarView.setSchemeDate(map)
            }
    }

}
