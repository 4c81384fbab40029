/*
 * Checks that ChargingRecordActivity shows the stored charging days and adds today when a charging
 * broadcast arrives. Records are stored as JSON under KEY_CHARGING_RECORD and loaded into
 * ChargingRecordStore. shown then reads the screen's count and the days its calendar marks, taking
 * the cells whose text ends with 充电 from a 6 by 7 grid. Two charging broadcasts are sent to check
 * that today is added only once and that the stored list grows with it.
 */
package com.jallenia.power.ui.activity

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.haibin.calendarview.CalendarView
import com.jallenia.power.AppTestRunner
import com.jallenia.power.R
import com.jallenia.power.model.ChargingRecordBean
import com.jallenia.power.model.ChargingRecordChildBean
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ChargingRecordStore
import unnamed.GsonUtils
import unnamed.KeyValueStore

@RunWith(AppTestRunner::class)
class ChargingRecordActivityTest {
    /**
     * Fixed when the test instance is created; every record and expected day is in this month.
     */
    private val today: Calendar = Calendar.getInstance()

    /**
     * A record for the given day of the current month, timed at that day's midnight.
     */
    private fun record(day: Int): ChargingRecordChildBean {
        val midnight = (today.clone() as Calendar).apply {
            set(Calendar.DAY_OF_MONTH, day); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }
        // Calendar months are zero-based, hence the + 1.
        return ChargingRecordChildBean(day, today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR), midnight.timeInMillis)
    }

    /** The screen's count and the days of the month its calendar marks as charged. */
    private fun shown(): Pair<String, List<Int>> {
        val screen = Robolectric.buildActivity(ChargingRecordActivity::class.java).setup().get()
        val calendar = screen.findViewById<CalendarView>(R.id.uGqbFcwNU4)
        val rows = calendar.getChildAt(1) as LinearLayout
        // 42 cells in rows of 7: index 9 is row 1 (9 / 7), column 2 (9 % 7); the rows are the
        // calendar's second child.
        val marked = (0 until 42).map { (rows.getChildAt(it / 7) as LinearLayout).getChildAt(it % 7) as TextView }
            .map { it.text.toString() }.filter { it.endsWith("充电") }.map { it.substringBefore("\n").toInt() }
        return screen.findViewById<TextView>(R.id.tv_charging_count).text.toString() to marked
    }

    @Test
    fun showsTheStoredChargingDaysAndAddsTheDayThePhoneCharges() {
        // Two of days 1 to 3, skipping today so that today's record comes only from the broadcast;
        // on the 2nd this gives [1, 3].
        val days = listOf(1, 2, 3).filter { it != today.get(Calendar.DAY_OF_MONTH) }.take(2)
        KeyValueStore.put("KEY_CHARGING_RECORD", GsonUtils.toJson(ChargingRecordBean(ArrayList(days.map { record(it) }))))
        // Reset to zero, so no earlier record time is in place when the broadcasts arrive.
        KeyValueStore.put("KEY_LAST_RECORD_TIME", 0L)
        ChargingRecordStore.loadRecords() // as App does at start

        assertEquals("2" to days, shown())

        // Sent twice, yet the count rises by one only, so a repeated charging broadcast on the
        // same day adds no second record.
        repeat(2) {
            RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING))
            // Delivers the broadcast to the registered receivers before the next one is sent.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Today joins the stored days in ascending order.
        assertEquals("3" to (days + today.get(Calendar.DAY_OF_MONTH)).sorted(), shown())
        // Kept for the next start too.
        assertEquals(3, GsonUtils.fromJson<ChargingRecordBean>(KeyValueStore.get("KEY_CHARGING_RECORD", "") as String,
            ChargingRecordBean::class.java).data.size)
    }
}
