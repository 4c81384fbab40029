/*
 * Shows three dates with day counts: the first day the app was used and the days since then, the
 * first day of next year and the days until it, and this week's Saturday and the days until it.
 * The first-use time is saved in KvStore on the first run and read back on every later run. All
 * values are computed once in initView and formatted with a pattern that the timePattern argument
 * can override.
 */
package com.jallenia.tools.fragment

import com.jallenia.tools.R
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.base.BaseViewModel
import unnamed.KvStore
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import android.widget.TextView

class CountdownFragment : BaseFragment<BaseViewModel<*>>() {

    companion object {

    }

    private val prefKey = "first_use_app_date"
    /**
     * Milliseconds in a day (86,400,000); every day count divides by this and truncates, so 36
     * hours shows as 1.
     */
    private val ONE_DAY_MILLIS = 1000 * 60 * 60 * 24L
    private var pattern: String = "yyyy-MM-dd"

    override fun getLayoutId(): Int = R.layout.fragment_countdown

    override fun initView() {
        // An empty timePattern is ignored and the default pattern is kept.
        arguments?.getString("timePattern")?.let {
            if (it.isNotEmpty()) {
                pattern = it
            }
        }
        val now = System.currentTimeMillis()
        var firstUseAppDate = KvStore.get(prefKey, 0L) as Long
        // Zero means nothing is stored yet, so the current time is saved and the count shows 0.
        if (firstUseAppDate == 0L) {
            KvStore.put(prefKey, now)
            firstUseAppDate = now
        }
        val calendar = Calendar.getInstance()
        // Calendar.SATURDAY is 7; this moves the calendar to the Saturday of the current week and
        // keeps the current time of day.
        calendar.set(Calendar.DAY_OF_WEEK, 7)
        val thisSaturdayDate = calendar.time.time

        //当前日期
        val tomorrowCalendar = Calendar.getInstance()
        tomorrowCalendar.add(Calendar.YEAR, 1)
        //明年第一天
        tomorrowCalendar[Calendar.DAY_OF_YEAR] = tomorrowCalendar.getActualMinimum(Calendar.DAY_OF_YEAR)
        val nextNewYearDate = tomorrowCalendar.time.time
        val simpleDateFormat: Format = SimpleDateFormat(pattern, Locale.getDefault())
        val firstUseAppDate_view = view?.findViewById<TextView>(R.id.tv_first_use_date)
        val firstUseAppDayCount_view = view?.findViewById<TextView>(R.id.tv_first_use_days)
        val nextNewYearDate_view = view?.findViewById<TextView>(R.id.tv_new_year_date)
        val nextNewYearDayCount_view = view?.findViewById<TextView>(R.id.tv_new_year_days)
        val thisSaturdayDate_view = view?.findViewById<TextView>(R.id.tv_saturday_date)
        val thisSaturdayDate_countDown_view = view?.findViewById<TextView>(R.id.tv_saturday_days)

        firstUseAppDate_view?.text = simpleDateFormat.format(firstUseAppDate)
        firstUseAppDayCount_view?.text = ((now - firstUseAppDate) / ONE_DAY_MILLIS).toString()
        nextNewYearDate_view?.text = simpleDateFormat.format(nextNewYearDate)
        // The division truncates, so 40.5 days remaining shows as 40.
        nextNewYearDayCount_view?.text = ((nextNewYearDate - now) / ONE_DAY_MILLIS).toString()
        thisSaturdayDate_view?.text = simpleDateFormat.format(thisSaturdayDate)
        thisSaturdayDate_countDown_view?.text = ((thisSaturdayDate - now) / ONE_DAY_MILLIS).toString()
    }

    override fun initData() {

    }

}
