package com.jallenia.tools.wifi.ui.fragment

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.power.AppTestRunner
import com.jallenia.tools.R
import com.jallenia.tools.ToolServerRule
import com.jallenia.tools.wifi.ui.activity.NetAccelerationActivity
import com.jallenia.tools.wifi.ui.adapter.SpeedTestFragmentHistoryAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.KvStore
import unnamed.SpeedTestManager

@RunWith(AppTestRunner::class)
class SpeedTestFragmentTest {
    @get:Rule
    val tools = ToolServerRule()

    /** What the tools server sends for a download: 4 MiB. */
    private val size = 4 * 1024 * 1024

    @After
    fun stopTest() {
        // The manager is a shared instance, so a run left going would carry into the next test.
        SpeedTestManager.getInstance().stop()
    }

    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        // Running out of time does not fail here; the assertions that follow do.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** "1.23MB" back to bytes per second. */
    private fun bytesPerSecond(text: String): Double {
        val units = listOf("GB", "MB", "KB", "B")
        val unit = units.first { text.endsWith(it) }
        // Units are tried longest first because every unit ends in "B". For example, "1.23MB"
        // gives 1.23 × 1024² ≈ 1,289,748 bytes per second.
        return text.removeSuffix(unit).toDouble() * Math.pow(1024.0, (3 - units.indexOf(unit)).toDouble())
    }

    /** Hosts the speed test page with the storage permissions it asks for already granted. */
    private fun host(fragment: SpeedTestFragment = SpeedTestFragment()): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        shadowOf(host.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    @Test
    fun aTestMeasuresTheLocalDownloadAndAccelerationInsideTheHourIsRefused() {
        val host = host()
        val start = host.findViewById<TextView>(R.id.tv_start_test)

        val began = System.currentTimeMillis()
        host.findViewById<View>(R.id.btn_start_test).performClick()
        // The button text changes to "网络加速" only when the run has ended.
        waitUntil { start.text.toString() == "网络加速" }
        val took = System.currentTimeMillis() - began
        assertEquals("网络加速", start.text.toString())

        // The download and the upload went to the tools server. The last sample is the whole download over its time,
        // which is no more than the whole run.
        assertEquals(2, tools.server.requests().count { it == "speed" })
        val download = host.findViewById<TextView>(R.id.tv_download_speed).text.toString()
        val speed = bytesPerSecond(download)
        // 1% slack allows for rounding in the shown text. For example, 4 MiB in 2000 ms must show
        // at least 2,097,152 × 0.99 bytes per second.
        assertTrue("$download for 4 MiB in $took ms", speed >= size / (took / 1000.0) * 0.99)
        val history = host.findViewById<RecyclerView>(R.id.rv_history).adapter as SpeedTestFragmentHistoryAdapter
        assertEquals(1, history.data.size)
        assertEquals(download, history.data[0].downloadSpeed)

        // Accelerated ten minutes ago: the run ends in "no need" and the time stays as it was.
        val tenMinutesAgo = System.currentTimeMillis() - 10 * 60 * 1000L
        // Ten minutes ago is inside the hour, so this run is expected to refuse acceleration.
        KvStore.put("ACCELERATION_TIME_KEY", tenMinutesAgo)
        host.findViewById<View>(R.id.btn_start_test).performClick()
        val next = shadowOf(host).nextStartedActivity
        assertEquals(NetAccelerationActivity::class.java.name, next.component!!.className)
        val acceleration = Robolectric.buildActivity(NetAccelerationActivity::class.java, next).setup().get()
        val result = acceleration.findViewById<View>(R.id.layout_result)
        waitUntil { result.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, acceleration.findViewById<View>(R.id.layout_no_need).visibility)
        assertEquals(View.GONE, acceleration.findViewById<View>(R.id.layout_accelerated).visibility)
        // A refused acceleration must leave the stored time unchanged.
        assertEquals(tenMinutesAgo, KvStore.get("ACCELERATION_TIME_KEY", 0L))
    }

    @Test
    fun aTestStillRunningWhenThePageIsClosedReportsToNoOne() {
        val page = SpeedTestFragment()
        val host = host(page)
        host.findViewById<View>(R.id.btn_start_test).performClick()
        // The page is removed right after the run starts, while requests are still in flight.
        host.supportFragmentManager.beginTransaction().remove(page).commitNow()
        // The download's progress and the upload come after the page is gone.
        waitUntil { tools.server.requests().count { it == "speed" } == 2 }
        // Runs callbacks posted after removal. Passing means none of them failed on the missing
        // page.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, tools.server.requests().count { it == "speed" })
    }
}
