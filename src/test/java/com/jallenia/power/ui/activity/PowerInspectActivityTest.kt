/*
 * Tests the battery inspection screen. A battery broadcast sets the level to 57%, charging, 4123
 * mV and 305 tenths of a degree. After the splash counts out, the screen must show these readings
 * in its own formats. Its prolong button opens the care page, and tapping a view there finishes
 * that page.
 */
package com.jallenia.power.ui.activity

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.jallenia.power.AppTestRunner
import com.jallenia.power.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class PowerInspectActivityTest {

    @Test
    fun inspectionShowsTheReadingsAfterItsSplashAndOpensTheCarePage() {
        val app = RuntimeEnvironment.getApplication()
        // Voltage is in millivolts and temperature in tenths of a degree, so 4123 shows as 4.123V
        // and 305 as 30.5.
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
            .putExtra(BatteryManager.EXTRA_VOLTAGE, 4123).putExtra(BatteryManager.EXTRA_TEMPERATURE, 305))
        // Delivers the broadcast before the screen is built.
        shadowOf(Looper.getMainLooper()).idle()
        // As the home list's "电池信息" row opens it (MainActivityTest).
        val activity = Robolectric.buildActivity(PowerInspectActivity::class.java,
            Intent(app, PowerInspectActivity::class.java).putExtra("adType", "full")).setup().get()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

        // The splash counts to 100% on a timer (about 5 s), then uncovers the readings.
        val splash = activity.findViewById<View>(R.id.ll_splash)
        // 200 rounds of 50 ms looper time and 50 ms real time give up to 10 s of each, twice the
        // splash's run. Rounds after the splash hides do nothing.
        repeat(200) {
            if (splash.visibility == View.VISIBLE) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
        }
        assertEquals(View.GONE, splash.visibility)
        // The progress text ends at the splash's 100%, not at the 57% battery level.
        assertEquals("100%", text(R.id.tv_progress))
        assertEquals("4.123V", text(R.id.tv_voltage))
        assertEquals("充电中", text(R.id.tv_charge_status))
        assertEquals("30.5 C°", text(R.id.tv_temp))
        // The capacity is not fixed by the test, only its form of digits followed by " mAh". The
        // actual text is passed as the failure message.
        assertTrue(text(R.id.tv_mah), text(R.id.tv_mah).matches(Regex("\\d+ mAh")))

        activity.findViewById<View>(R.id.tv_prolong).performClick()
        val care = shadowOf(activity).nextStartedActivity
        assertEquals(BatteryProlongActivity::class.java.name, care.component?.className)
        val carePage = Robolectric.buildActivity(BatteryProlongActivity::class.java, care).setup().get()
        // Tapping this view finishes the care page.
        carePage.findViewById<View>(R.id.GfEYCjw93R).performClick()
        assertTrue(carePage.isFinishing)
    }
}
