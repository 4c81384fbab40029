/*
 * Tests the power save screen. Three installed apps with APK files are put to sleep one at a time
 * while the bottom layout is visible. The test then checks the status texts seen along the way,
 * the slept count, the minutes gained and the three result rows. Tapping the first result row
 * opens the battery inspection with a "reward" ad type.
 */
package com.jallenia.power.ui.activity

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.power.AppTestRunner
import com.jallenia.power.R
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class PowerSaveActivityTest {

    @Test
    fun powerSaveSleepsTheInstalledAppsThenItsResultRowsOpenTheirScreens() {
        val app = RuntimeEnvironment.getApplication()
        for (name in listOf("Reader", "Video", "Chat")) {
            val pkg = "com.example.${name.lowercase()}"
            // Each app gets a real file in cacheDir for its source dirs to point at.
            val apk = File(app.cacheDir, "$pkg.apk").apply { writeText("apk") }
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply {
                    packageName = pkg; nonLocalizedLabel = name; sourceDir = apk.path; publicSourceDir = apk.path
                }
            })
            shadowOf(app.packageManager).setApplicationIcon(pkg, ColorDrawable(Color.BLUE))
        }
        // As the home tab's "一键省电" opens it (MainActivityTest).
        val activity = Robolectric.buildActivity(PowerSaveActivity::class.java,
            Intent(app, PowerSaveActivity::class.java).putExtra("adType", "full")).setup().get()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

        // The splash counts to 100% on a timer (about 5 s), then one app goes to sleep every 100 ms, then the ad layer
        // (no ad here) uncovers the result.
        val statuses = mutableSetOf<String>()
        val run = activity.findViewById<View>(R.id.bottom_layout)
        // Up to 1000 rounds of 20 ms, about 20 s of looper time. Polling every 20 ms is finer than
        // the 100 ms between apps, so each "n/3" status text is caught at least once.
        repeat(1000) {
            if (run.visibility == View.VISIBLE) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                statuses += text(R.id.status_text)
            }
        }
        assertEquals(View.GONE, run.visibility)
        assertTrue(statuses.toString(), statuses.containsAll(listOf("正在休眠耗电应用1/3", "正在休眠耗电应用2/3", "正在休眠耗电应用3/3")))
        // The number of apps put to sleep: 3.
        assertEquals("3", text(R.id.action_text))
        // The gained minutes are not fixed, so the test only checks the number falls in 20..69.
        val minutes = Regex("延长待机时长(\\d+)分钟").matchEntire(text(R.id.size_text))!!.groupValues[1].toInt()
        assertTrue(minutes in 20..69)

        val rows = activity.findViewById<RecyclerView>(R.id.junk_list)
        assertEquals(listOf("电池体检", "智能调节手机用电", "电池温度"), (0 until rows.childCount).map {
            // Strips a trailing number from each title, so only the fixed part is compared.
            rows.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString().replace(Regex("[\\d.]+$"), "")
        })
        rows.getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PowerInspectActivity::class.java.name, started.component?.className)
        // The result rows open their screens with "reward", not the "full" this screen was opened
        // with.
        assertEquals("reward", started.getStringExtra("adType"))
    }
}
