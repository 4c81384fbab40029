/*
 * Checks the device details screen and the device info fragment against values the test feeds in
 * through Robolectric shadows. The memory figures are set on the shadowed `ActivityManager`, and
 * the battery level comes from a sticky broadcast. Both are set before the screen is built, so
 * they are there when it reads them. The fragment test only compares the text views with
 * `Build.MODEL` and `Build.BRAND`.
 */
package com.jallenia.tools.activity

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.power.AppTestRunner
import com.jallenia.tools.R
import com.jallenia.tools.fragment.DeviceInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class DeviceDetailsActivityTest {

    @Test
    fun theScreenShowsTheModelTheMemoryAndTheBatteryLevel() {
        val context = RuntimeEnvironment.getApplication()
        val memory = ActivityManager.MemoryInfo().apply {
            totalMem = 4L * 1024 * 1024 * 1024
            availMem = 1536L * 1024 * 1024
        }
        // The memory info goes on the shadow before the screen starts: 4 GiB in total and 1536 MiB
        // available.
        shadowOf(context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setMemoryInfo(memory)
        // A sticky broadcast stays with the system, so a receiver registered later, when the
        // screen starts, still gets this level of 76.
        context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 76))

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeviceDetailsActivity.startActivity(host, "设备信息", null, true)
        val activity = Robolectric.buildActivity(DeviceDetailsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals("设备信息", text(R.id.tv_title))
        assertEquals(Build.MODEL, text(R.id.tv_model))
        // 1536 MiB of 4096 MiB is 37.5%, which matches the expected "38%" once rounded up.
        assertEquals("38%", text(R.id.tv_ram))
        assertEquals("4.0G", text(R.id.tv_total_ram))
        assertEquals("1.0G", text(R.id.tv_available_ram))
        assertEquals("76%", text(R.id.tv_power))
    }

    @Test
    fun theFragmentShowsTheDeviceName() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // `commitNow` attaches the fragment and creates its view before the asserts run, with no
        // looper idling needed.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, DeviceInfoFragment()).commitNow()
        assertEquals(Build.MODEL, host.findViewById<TextView>(R.id.tv_device_name).text.toString())
        assertEquals(Build.BRAND, host.findViewById<TextView>(R.id.tv_brand).text.toString())
    }
}
