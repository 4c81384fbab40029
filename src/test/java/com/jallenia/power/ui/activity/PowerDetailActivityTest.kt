/*
 * Tests the power detail screen. Three installed apps get 10, 60 and 30 visible minutes of usage,
 * and the screen must rank them longest first, with times shown as hours:minutes:seconds. It must
 * also list five remaining-time estimates, and its save button must open the power save screen
 * with the ad type passed on. The usage query answers from a background thread, so the test
 * alternates real sleeps with looper time until the ranking has three rows.
 */
package com.jallenia.power.ui.activity

import android.app.usage.UsageStatsManager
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
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder

@RunWith(AppTestRunner::class)
class PowerDetailActivityTest {

    @Test
    fun detailRanksTodaysAppsByUseAndOpensPowerSave() {
        val app = RuntimeEnvironment.getApplication()
        val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        for ((name, minutes) in listOf("Reader" to 10L, "Video" to 60L, "Chat" to 30L)) {
            val pkg = "com.example.${name.lowercase()}"
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = name }
            })
            shadowOf(app.packageManager).setApplicationIcon(pkg, ColorDrawable(Color.BLUE))
            // First and last timestamps of 0 and Long.MAX_VALUE make each entry span whatever
            // window the screen queries.
            val stats = UsageStatsBuilder.newBuilder().setPackageName(pkg)
                .setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE).build()
            // Visible time is in milliseconds: 60 minutes is 3 600 000 ms, which shows as
            // 01:00:00.
            stats.mTotalTimeVisible = minutes * 60_000
            usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, stats)
        }
        // As the home tab's "详情" opens it once usage access is given (MainActivityTest).
        val activity = Robolectric.buildActivity(PowerDetailActivity::class.java,
            Intent(app, PowerDetailActivity::class.java).putExtra("adType", "full")).setup().get()
        val ranking = activity.findViewById<RecyclerView>(R.id.rcv_power_rank)
        // The usage query runs on a background thread and hands its rows back to the main thread.
        repeat(100) {
            // Up to 100 rounds of 20 ms sleep and 20 ms looper time, about 2 s of each. Once three
            // children exist, the remaining rounds do nothing.
            if (ranking.childCount < 3) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }
        }
        // Reads child views, not adapter positions, so only rows already laid out are seen.
        fun row(list: RecyclerView, index: Int, id: Int) =
            list.getChildAt(index).findViewById<TextView>(id).text.toString()
        // Ordered by visible time: 60 > 30 > 10 minutes.
        assertEquals(listOf("Video 01:00:00", "Chat 00:30:00", "Reader 00:10:00"),
            (0 until ranking.childCount).map { "${row(ranking, it, R.id.tv_name)} ${row(ranking, it, R.id.tv_time)}" })
        val estimates = activity.findViewById<RecyclerView>(R.id.rcv_remaining_available)
        assertEquals(listOf("待机", "打电话", "听音乐", "看电影", "玩游戏"),
            (0 until estimates.childCount).map { row(estimates, it, R.id.tv_name) })

        activity.findViewById<View>(R.id.tv_save).performClick()
        // The save button starts the power save screen and passes on the "full" ad type this
        // screen was given.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PowerSaveActivity::class.java.name, started.component?.className)
        assertEquals("full", started.getStringExtra("adType"))
    }
}
