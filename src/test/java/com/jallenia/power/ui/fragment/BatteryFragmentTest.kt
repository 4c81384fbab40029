/*
 * Robolectric tests of the battery tab inside MainActivity. Battery state reaches the app through
 * ACTION_BATTERY_CHANGED broadcasts from batteryReports, and the tests check the percentage,
 * status text, charging animations and list rows against each report. The first report is sent
 * before the activity is built, and the test still expects the tab to show its level. The tab only
 * appears after tv_battery is clicked. The second test flips the static AdSwitch flag and puts it
 * back in finally, because the flag outlives the test.
 */
package com.jallenia.power.ui.fragment

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.power.AppTestRunner
import com.jallenia.power.R
import com.jallenia.power.ui.activity.IntelligentRegulationActivity
import com.jallenia.power.ui.activity.PowerInspectActivity
import com.jallenia.power.ui.main.MainActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AdSwitch
import unnamed.KeyValueStore

// A phone-sized screen (360x760 dp): the tab lays its list out below the battery and the cards.
@Config(instrumentedPackages = ["unnamed", "com.jallenia.power.util"], qualifiers = "w360dp-h760dp")
@RunWith(AppTestRunner::class)
class BatteryFragmentTest {

    /**
     * Scale is fixed at 100, so the level is the percent the tab shows (57 gives "57%").
     * Temperature is in tenths of a degree and defaults to 0.
     */
    private fun batteryReports(level: Int, status: Int, plugged: Int, tenthsOfDegrees: Int = 0) {
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegrees)
            .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_PLUGGED, plugged))
        // Receivers run on the main looper, so it must be idled before any assertion reads the
        // views they update.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun batteryTabFollowsChargingAndItsListOpensTheInspection() {
        // Zero duration makes animators end at once, so idling the looper does not keep advancing
        // the clock.
        android.animation.ValueAnimator.setDurationScale(0f)
        batteryReports(57, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity starts on another tab, and the battery views exist only once this tab is
        // shown.
        activity.findViewById<View>(R.id.tv_battery).performClick()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        // One charging animation plays while charging (which one follows the charge tier), none while draining.
        fun playing() = listOf(R.id.lottie_charging1, R.id.lottie_charging2, R.id.lottie_charging3)
            .count { activity.findViewById<View>(it).visibility == View.VISIBLE }

        assertEquals("57%", text(R.id.tv_battery_percent))
        assertEquals("当前正在充电,充满预计", text(R.id.tv_battery_status))
        assertEquals(1, playing())
        // Draining and unplugged (plugged 0), with 335 tenths, which the temperature row later
        // shows as 33.5.
        batteryReports(30, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, tenthsOfDegrees = 335)
        assertEquals("30%", text(R.id.tv_battery_percent))
        assertEquals("当前正在耗电,可用预计", text(R.id.tv_battery_status))
        assertEquals(0, playing())

        // CommonUtil.isFastClick waits 2 s after its last (unset) click, and the test clock starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(2100, TimeUnit.MILLISECONDS)
        val rows = activity.findViewById<RecyclerView>(R.id.rcv_battery_function)
        // Row 0 is expected to start PowerInspectActivity and pass "full" as its adType.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // nextStartedActivity returns the oldest queued start and removes it, so each start is
        // read once.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PowerInspectActivity::class.java.name, started.component?.className)
        assertEquals("full", started.getStringExtra("adType"))

        // The found-apps count is the random number the app saved at start (1..15).
        val found = KeyValueStore.get("randomNumber", "-1") as String
        // The value is stored as a string; if nothing was saved, the default "-1" fails the range
        // check.
        assertEquals(true, found.toInt() in 1..15)
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list is
        // scrolled and the looper idled before the row is read.
        rows.scrollToPosition(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("已发现耗电软件$found",
            rows.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.tv_title).text.toString())
        // The last battery update's temperature (335 tenths) reaches the temperature row, the last of the phone's list.
        rows.scrollToPosition(3)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("电池温度33.5",
            rows.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.tv_title).text.toString())

    }

    @Test
    fun withTheAdSwitchOnTheCardsOpenTheirScreensInsteadOfTheList() {
        android.animation.ValueAnimator.setDurationScale(0f)
        // With the switch on, the tab shows cards in place of the function list.
        AdSwitch.enabled = true
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.findViewById<View>(R.id.tv_battery).performClick()
            val found = KeyValueStore.get("randomNumber", "-1") as String
            // On the card, the count carries the "款" suffix, which the list row in the other test
            // lacks.
            assertEquals("已发现耗电软件${found}款", activity.findViewById<TextView>(R.id.tv_power_consuming_apps).text.toString())
            // Under the switch the list is never given an adapter.
            assertNull(activity.findViewById<RecyclerView>(R.id.rcv_battery_function).adapter)
            activity.findViewById<View>(R.id.card_intelligent_regulation).performClick()
            assertEquals(IntelligentRegulationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        } finally {
            // Reset even on failure so later tests in the same process see the switch off.
            AdSwitch.enabled = false
        }
    }
}
