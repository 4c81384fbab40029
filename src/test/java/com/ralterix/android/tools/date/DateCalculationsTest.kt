/*
 * Robolectric tests that drive the date screens and fragments through their views and compare the
 * shown text with values from java.time and the lunar calendar library. Each activity test
 * launches its screen from a plain host activity, rebuilds the recorded intent into the real
 * activity, and then picks a date through the wheel dialog. The fragment tests add the fragments
 * to a FragmentActivity and type into their edit texts. Each result is asserted right after
 * setText without idling the looper, so the fragments must update their results synchronously.
 */
package com.ralterix.android.tools.date

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.jallenia.power.AppTestRunner
import com.jallenia.tools.fragment.CountdownFragment
import com.jallenia.tools.fragment.DataCountFragment
import com.nlf.calendar.Solar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.KvStore
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Locale
import com.jallenia.tools.R as ToolsR

@RunWith(AppTestRunner::class)
class DateCalculationsTest {
    /**
     * setup() takes the activity through create, start and resume, so its shadow can record the
     * intents started from it.
     */
    private fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Opens the date picker with a tap on [field], turns the wheels to the date and confirms. */
    private fun pick(field: View, year: Int, month: Int, day: Int) {
        field.performClick()
        // The cast assumes the tap opened a DatePicker as the latest dialog; any other dialog
        // fails here with ClassCastException.
        val picker = ShadowDialog.getLatestDialog() as DatePicker
        picker.wheelLayout.setRange(null, null, DateEntity.target(year, month, day))
        // The confirm button is found by its visible label in the dialog's view tree.
        findText(picker.window!!.decorView, "确定").performClick()
        // Runs the main-looper work posted by the confirm, so the screen shows the picked date
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search. A leaf that does not match fails its ViewGroup cast, and runCatching
     * turns that into null; firstNotNullOf throws when no child matches, which the parent absorbs
     * again. Only the outermost call lets a miss escape as an exception.
     */
    private fun findText(view: View, text: String): View =
        if (view is TextView && view.text.toString() == text) view
        else (view as ViewGroup).let { group -> (0 until group.childCount).firstNotNullOf { i -> runCatching { findText(group.getChildAt(i), text) }.getOrNull() } }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun dateCountAddsTheTypedDaysToThePickedDateAcrossTheLeapDay() {
        val host = host()
        DateCountActivity.launcher.startActivity(host, null, false, 0)
        // nextStartedActivity takes the intent the launcher started from the host, so the screen
        // is created with its real extras.
        val screen = Robolectric.buildActivity(DateCountActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        pick(screen.findViewById(R.id.start_date), 2024, 2, 27)
        screen.findViewById<EditText>(R.id.days_input).setText("3")
        assertEquals("公历2024年02月27日", screen.text(R.id.start_date))
        // 2024 is a leap year: 27 February plus 3 days passes 28 and 29 February and lands on 1
        // March.
        assertEquals("公历2024年03月01日", screen.text(R.id.result_date))
    }

    @Test
    fun durationFromALeapDayBirthToToday() {
        val host = host()
        DurationCalculationActivity.companion.startActivity(host, null, false, 0)
        val screen = Robolectric.buildActivity(DurationCalculationActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        pick(screen.findViewById(R.id.select_date), 2000, 2, 29)
        val today = LocalDate.now()
        val years = today.year - 2000
        assertEquals("2000年2月29日", screen.text(R.id.selected_date_text))
        assertEquals("龙", screen.text(R.id.zodiac_text))
        assertEquals("$years", screen.text(R.id.years_text))
        // Months from February 2000 to this month. In March 2025, for example, this gives 3 + 25 *
        // 12 - 2 = 301.
        assertEquals("${today.monthValue + years * 12 - 2}", screen.text(R.id.months_text))
        assertEquals("${ChronoUnit.DAYS.between(LocalDate.of(2000, 2, 29), today)}", screen.text(R.id.days_text))
        // The code counts a birthday as reached only the day after it: until March, the year is not yet full.
        assertEquals("${if (today.monthValue <= 2) years - 1 else years}", screen.text(R.id.age_text))
        // The lunar age, by the same rule: 2000-02-29 is the 24th day of the first lunar month of 2000.
        val lunar = Solar.fromYmd(today.year, today.monthValue, today.dayOfMonth).lunar
        // If today were the 10th day of the first month of lunar year 2025, this would give 2025 -
        // 2000 - 1 = 24.
        assertEquals("${lunar.year - 2000 - if (lunar.month == 1 && lunar.day <= 24) 1 else 0}", screen.text(R.id.converted_age_text))
    }

    @Test
    fun countdownAndDateCountFragments() {
        val now = System.currentTimeMillis()
        // The first-use time must be stored before the fragment is added. Ten days and one hour
        // keeps the elapsed time between 10 and 11 days.
        KvStore.put("first_use_app_date", now - 10 * 86_400_000L - 3_600_000L)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val countdown = CountdownFragment()
        // The pattern matches LocalDate.toString(), so the expected dates below are built straight
        // from LocalDate.
        val dataCount = DataCountFragment().apply { arguments = Bundle().apply { putString("timePattern", "yyyy-MM-dd") } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, countdown).add(android.R.id.content, dataCount).commitNow()
        fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
        val today = LocalDate.now()
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        assertEquals(format.format(now - 10 * 86_400_000L - 3_600_000L), countdown.text(ToolsR.id.tv_first_use_date))
        assertEquals("10", countdown.text(ToolsR.id.tv_first_use_days))
        assertEquals("${today.year + 1}-01-01", countdown.text(ToolsR.id.tv_new_year_date))
        assertEquals("${ChronoUnit.DAYS.between(today, LocalDate.of(today.year + 1, 1, 1))}", countdown.text(ToolsR.id.tv_new_year_days))
        // This week's Saturday, in a week that starts on Sunday (the default locale's).
        val saturday = today.plusDays(6L - today.dayOfWeek.value % 7)
        assertEquals("$saturday", countdown.text(ToolsR.id.tv_saturday_date))
        assertEquals("${ChronoUnit.DAYS.between(today, saturday)}", countdown.text(ToolsR.id.tv_saturday_days))

        dataCount.requireView().findViewById<EditText>(ToolsR.id.et_days_ago).setText("3")
        dataCount.requireView().findViewById<EditText>(ToolsR.id.et_days_after).setText("3")
        assertEquals("$today", dataCount.text(ToolsR.id.tv_first_current_date))
        assertEquals("${today.minusDays(3)}", dataCount.text(ToolsR.id.tv_final_date))
        assertEquals("${today.plusDays(3)}", dataCount.text(ToolsR.id.tv_second_current_date))
    }

    @Test
    fun aDayCountTooLargeForADateShowsTodayAgain() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dataCount = DataCountFragment().apply { arguments = Bundle().apply { putString("timePattern", "yyyy-MM-dd") } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, dataCount).commitNow()
        // Checks the days-ago and days-after inputs in turn, each against its own result view.
        for ((input, result) in listOf(ToolsR.id.et_days_ago to ToolsR.id.tv_final_date, ToolsR.id.et_days_after to ToolsR.id.tv_second_current_date)) {
            host.findViewById<EditText>(input).setText("3")
            // The text becomes "399999999999999999999", which is beyond the Long range; the
            // fragment is then expected to show today's date.
            host.findViewById<EditText>(input).append("99999999999999999999")
            assertEquals("${LocalDate.now()}", host.text(result))
        }
    }
}
