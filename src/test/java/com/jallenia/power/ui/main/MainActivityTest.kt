/*
 * Tests the home screen of MainActivity. The battery level text follows each broadcast. The save
 * button opens nothing at first but opens PowerSaveActivity once three seconds pass. Each bottom
 * tab shows exactly one fragment. Function rows, the message icon and the detail link start their
 * screens, and the detail link is gated on usage-stats access. Each click that should start a
 * screen is spaced from the last by advancing the looper clock, because the throttles read the
 * clock.
 */
package com.jallenia.power.ui.main

import android.app.AppOpsManager
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.power.AppTestRunner
import com.jallenia.power.R
import com.jallenia.power.ui.activity.MessageCenterActivity
import com.jallenia.power.ui.activity.PowerCoolingAnimationActivity
import com.jallenia.power.ui.activity.PowerDetailActivity
import com.jallenia.power.ui.activity.PowerInspectActivity
import com.jallenia.power.ui.activity.PowerSaveActivity
import com.jallenia.power.ui.fragment.BatteryFragment
import com.jallenia.power.ui.fragment.MainFragment
import com.jallenia.power.ui.fragment.SecureFragment
import com.jallenia.power.ui.fragment.SettingsFragment
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// The click throttles (unnamed.clickDelay, CommonUtil.isFastClick) read System.currentTimeMillis: instrumented, they
// follow the looper clock.
@Config(instrumentedPackages = ["unnamed", "com.jallenia.power.util"])
@RunWith(AppTestRunner::class)
class MainActivityTest {

    /**
     * Reports only a level, always discharging, on a scale of 100.
     */
    private fun batteryReports(level: Int) {
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeShowsTheBatteryTabsSwitchAndSaveOpensAfterThreeSeconds() {
        // Animations off, as for UI tests: the endless pulse of the save button would otherwise keep the clock moving.
        android.animation.ValueAnimator.setDurationScale(0f)
        batteryReports(57)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        // single throws unless exactly one fragment is resumed and visible, so each check also
        // proves the other tabs are hidden.
        fun shown() = activity.supportFragmentManager.fragments.single { it.isResumed && !it.isHidden }.javaClass

        assertEquals(MainFragment::class.java, shown())
        assertEquals("57%", text(R.id.tv_battery_level))
        batteryReports(64)
        assertEquals("64%", text(R.id.tv_battery_level))

        activity.findViewById<TextView>(R.id.tv_save).performClick()
        // A click shortly after start opens nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
        // After the looper clock moves three seconds, the same click starts the save screen.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        activity.findViewById<TextView>(R.id.tv_save).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PowerSaveActivity::class.java.name, started.component?.className)
        assertEquals("full", started.getStringExtra("adType"))

        // Home comes last so the loop ends where it began.
        val tabs = listOf(R.id.tv_battery to BatteryFragment::class.java, R.id.tv_secure to SecureFragment::class.java,
            R.id.tv_settings to SettingsFragment::class.java, R.id.tv_home to MainFragment::class.java)
        for ((tab, fragment) in tabs) {
            activity.findViewById<TextView>(tab).performClick()
            assertEquals(fragment, shown())
        }
        // The battery tab shows 64%, the level from the last report, which reached it while it was
        // not the shown tab.
        assertEquals("64%", text(R.id.tv_battery_percent))
        assertEquals("V1.1.9 V6 119", text(R.id.tv_version))
    }

    @Test
    fun functionRowsMessageAndDetailOpenTheirScreens() {
        android.animation.ValueAnimator.setDurationScale(0f)
        val app = RuntimeEnvironment.getApplication()
        // Usage access is denied before the activity is created, so the detail link's first check
        // sees it off.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.rcv_main_function)
        // Clicks, then waits past the 2 s throttle so the next click counts, and returns the
        // started class name, or null when nothing started.
        fun opened(click: () -> Unit): String? {
            click()
            shadowOf(Looper.getMainLooper()).idleFor(2100, TimeUnit.MILLISECONDS)
            return shadowOf(activity).nextStartedActivity?.component?.className
        }
        // The test clock starts near 0, inside the 2 s that CommonUtil.isFastClick waits after its last (unset) click.
        shadowOf(Looper.getMainLooper()).idleFor(2100, TimeUnit.MILLISECONDS)

        assertEquals(PowerInspectActivity::class.java.name,
            opened { rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick() })
        assertEquals(PowerCoolingAnimationActivity::class.java.name,
            opened { rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick() })
        assertEquals(MessageCenterActivity::class.java.name, opened { activity.findViewById<View>(R.id.iv_message).performClick() })

        // Without usage access, "详情" asks for it first.
        assertNull(opened { activity.findViewById<View>(R.id.tv_detail).performClick() })
        assertEquals("查看续航详情需要开启权限",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title).text.toString())
        // The mode is changed after setup and the next click opens the detail screen, so access is
        // checked on each click.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        assertEquals(PowerDetailActivity::class.java.name, opened { activity.findViewById<View>(R.id.tv_detail).performClick() })
    }
}
