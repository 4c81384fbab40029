package com.jallenia.tools.wifi.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.power.AppTestRunner
import com.jallenia.tools.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import java.time.Duration

@RunWith(AppTestRunner::class)
class NetworkSafetyScreensTest {

    private fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Opens the screen the entry point started, as the system would. */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun rssi(wifi: WifiManager, dbm: Int) {
        val info: WifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(info).setRssi(dbm)
        shadowOf(info).setSSID("\"home\"")
        shadowOf(wifi).setConnectionInfo(info)
    }

    @Test
    fun theAnalysisShowsEachReadingsStrengthAndRecordsIt() {
        val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifi.isWifiEnabled = true
        rssi(wifi, -50)
        val host = host()
        WifiAnalysisActivity.startActivity(host, null, 0, true, R.layout.item_wifi_analysis_history, 1, 0)
        val screen = open(WifiAnalysisActivity::class.java, shadowOf(host).nextStartedActivity)
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

        screen.findViewById<View>(R.id.T2I8w).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("-50" to "一般", text(R.id.iDhH32gH) to text(R.id.cb))

        rssi(wifi, -80)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("-80" to "较差", text(R.id.iDhH32gH) to text(R.id.cb))

        screen.findViewById<View>(R.id.krxw9kEDnj).performClick()
        val history = screen.findViewById<RecyclerView>(R.id.o8hi)
        history.measure(0, 0)
        history.layout(0, 0, 1000, 1000)
        val row = history.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("-80dbm", row.findViewById<TextView>(R.id.tv_wifi_level).text.toString())
    }

    @Test
    fun eachTileScreenOpensAndTheGameRunEndsOnItsResult() {
        val host = host()
        WiFiSafeActivity.startActivity(host, false, 1)
        open(WiFiSafeActivity::class.java, shadowOf(host).nextStartedActivity)
        DevicesSafeActivity.startActivity(host, false, 1)
        open(DevicesSafeActivity::class.java, shadowOf(host).nextStartedActivity)
        VideoOptimizationActivity.startActivity(host, true)
        val video = open(VideoOptimizationActivity::class.java, shadowOf(host).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals("视频播放已优化", video.findViewById<TextView>(R.id.tv_video_result).text.toString())

        GameOptimizationActivity.startActivity(host, true)
        val game = open(GameOptimizationActivity::class.java, shadowOf(host).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        open(GameOptimizationResultActivity::class.java, shadowOf(game).nextStartedActivity)
        assertEquals(true, game.isFinishing)
    }
}
