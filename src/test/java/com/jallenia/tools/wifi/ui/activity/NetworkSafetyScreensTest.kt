package com.jallenia.tools.wifi.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.power.AppTestRunner
import com.jallenia.tools.R
import com.jallenia.tools.activity.NetWorkLibActivity
import com.jallenia.tools.activity.TestSpeedLibActivity
import com.jallenia.tools.fragment.NetworkOptimizationFragment
import com.jallenia.tools.fragment.NetworkSafeFragment
import com.jallenia.tools.wifi.ui.fragment.RemoveObstaclesFragment
import com.ralterix.android.tools.netlib.RemoveObstaclesActivity
import com.ralterix.android.tools.webutil.WebViewLibActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import unnamed.DiagnosisType
import unnamed.KvStore
import java.time.Duration

@RunWith(AppTestRunner::class)
class NetworkSafetyScreensTest {

    /**
     * A plain host screen: the entry points start screens from it, and the shadow records the
     * intents.
     */
    private fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Opens the screen the entry point started, as the system would. */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        // Fails if the entry point started a different screen than expected.
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** A page fragment in a host screen, as a tab shows it. */
    private fun page(fragment: Fragment): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs work the fragment posted while starting, so its tiles are bound before they are
        // clicked.
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    /** Clicks a view and returns the screen it started (null when none). */
    private fun Activity.clickOpens(id: Int): Intent? {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the intent it returns, so each call sees only screens
        // started since the last call.
        return shadowOf(this).nextStartedActivity
    }

    /** Goes on in the confirm dialog a diagnosis asks first. */
    private fun confirm(host: Activity): Intent? {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(host).nextStartedActivity
    }

    /** A connected Wi-Fi network with working internet, a signal of -50 dBm and, as given, GPS on. */
    private fun onWifi(gps: Boolean) {
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A connected, available Wi-Fi network, with subtype 0.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The capabilities are attached to the network just made active.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        rssi(app.getSystemService(Context.WIFI_SERVICE) as WifiManager, -50)
        // The network check needs the location permission; GPS follows the argument.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps)
    }

    /** Runs the main looper until done holds (work on other threads posts back to it). */
    private fun waitFor(done: () -> Boolean) {
        // At most 200 rounds of 20 ms sleep, about 4 s plus idle time, before failing.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun rssi(wifi: WifiManager, dbm: Int) {
        val info: WifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(info).setRssi(dbm)
        // The SSID is set in quotes, as WifiInfo reports it. The screens are expected to show it
        // bare ("home").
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
        // Half a second of looper time lets the screen take a reading: -50 dBm is expected to read
        // "一般".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("-50" to "一般", text(R.id.iDhH32gH) to text(R.id.cb))

        rssi(wifi, -80)
        // The next reading picks up the new RSSI: -80 dBm is expected to read "较差".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("-80" to "较差", text(R.id.iDhH32gH) to text(R.id.cb))

        screen.findViewById<View>(R.id.krxw9kEDnj).performClick()
        val history = screen.findViewById<RecyclerView>(R.id.o8hi)
        // The list is measured and laid out by hand so that row 0 has a holder; 1000 by 1000
        // leaves room for it.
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
        // Four seconds of looper time cover the screen's delayed result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals("视频播放已优化", video.findViewById<TextView>(R.id.tv_video_result).text.toString())

        GameOptimizationActivity.startActivity(host, true)
        val game = open(GameOptimizationActivity::class.java, shadowOf(host).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // The result screen must be started by the game screen itself, which then finishes.
        open(GameOptimizationResultActivity::class.java, shadowOf(game).nextStartedActivity)
        assertEquals(true, game.isFinishing)
    }

    @Test
    fun theSafetyPageTilesOpenTheirScreensAndTheNetworkCheckWantsWifiAndGps() {
        onWifi(gps = false)
        val host = page(NetworkSafeFragment())

        assertEquals(WiFiSafeActivity::class.java.name, host.clickOpens(R.id.sl_must_wifi_safe)?.component?.className)
        assertEquals(DevicesSafeActivity::class.java.name, host.clickOpens(R.id.sl_must_devices_safe)?.component?.className)
        val speed = host.clickOpens(R.id.ll_ticket_must)!!
        assertEquals(TestSpeedLibActivity::class.java.name to "TICKET", speed.component?.className to speed.getStringExtra("type"))
        // The offline tile starts nothing directly; it asks in a dialog first.
        assertNull(host.clickOpens(R.id.ll_error_offline_must))
        val obstacle = confirm(host)!!
        assertEquals(RemoveObstaclesActivity::class.java.name, obstacle.component?.className)
        assertEquals(DiagnosisType.function2, obstacle.getSerializableExtra("type"))

        // The network check runs only with the location permission, Wi-Fi and GPS on.
        host.clickOpens(R.id.ll_error_must)
        // With GPS off, confirming starts nothing and shows a toast instead.
        assertNull(confirm(host))
        assertEquals("请检查WiFi、GPS是否打开", ShadowToast.getTextOfLatestToast())
        onWifi(gps = true)
        host.clickOpens(R.id.sl_must_wifi_safe)
        host.clickOpens(R.id.ll_error_must)
        assertEquals(NetWorkLibActivity::class.java.name, confirm(host)?.component?.className)
    }

    @Test
    fun aDiagnosisTileRunsItsChecksToTheAdviceAndAToolTileOpensItsTool() {
        onWifi(gps = true)
        val host = page(RemoveObstaclesFragment())
        fun tile(list: Int, position: Int) = host.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

        tile(R.id.rv_secondary, 5).performClick()
        var tool: Intent? = null
        // The intent is kept as it is read, because nextStartedActivity hands it out only once.
        waitFor { shadowOf(host).nextStartedActivity?.also { tool = it } != null }
        assertEquals(WifiAnalysisActivity::class.java.name, tool?.component?.className)
        tile(R.id.rv_main, 1).performClick()
        // The diagnosis asks in an AlertDialog only after its own work, so the test waits until
        // one is showing.
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        val screen = Robolectric.buildActivity(RemoveObstaclesActivity::class.java, confirm(host)).setup().get()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        assertEquals("网速太慢，经常卡顿", text(R.id.V98yd))

        // Eight seconds of looper time let every check finish and the advice show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertEquals(listOf("已连接", "home", "-50dBm", "网络连接正常，可以正常上网。"),
            listOf(text(R.id.SmX7FwL3WF), text(R.id.fl3TgFnpq), text(R.id.B5Fx), text(R.id.RzUM)))
    }

    @Test
    fun theOptimisationPageOpensItsScreensAndASafetyScanWithinTheHourFindsNothing() {
        val host = page(NetworkOptimizationFragment())
        assertEquals(Build.MANUFACTURER, host.findViewById<TextView>(R.id.tv_manufacturer).text.toString())
        val article = host.clickOpens(R.id.ll_wifi)!!
        assertEquals(WebViewLibActivity::class.java.name, article.component?.className)
        assertTrue(article.getStringExtra("url")!!.endsWith("&type=issueWIFI"))
        assertEquals(NetAccelerationSecondStyleActivity::class.java.name, host.clickOpens(R.id.tv_speedup)?.component?.className)
        assertEquals(VideoOptimizationActivity::class.java.name, host.clickOpens(R.id.sl_video_must)?.component?.className)
        assertEquals(GameOptimizationActivity::class.java.name, host.clickOpens(R.id.btn_game_must)?.component?.className)

        // A stored time of 0 puts the first scan outside the hour after an optimisation.
        KvStore.put("CurrentTimes", 0L)
        val scan = open(NetSafeActivity::class.java, host.clickOpens(R.id.sl_must_network_safe)!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // matchEntire needs the whole text to match; any other wording makes !! throw.
        val found = Regex("发现 (\\d+) 个 网络安全隐患").matchEntire(scan.findViewById<TextView>(R.id.tv_loading_progress).text)!!
            .groupValues[1].toInt()
        scan.findViewById<View>(R.id.btn_action).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val result = open(NetSafeResultActivity::class.java, shadowOf(scan).nextStartedActivity)
        val cleared = Regex("已清除(\\d+)项网络安全隐患").matchEntire(result.findViewById<TextView>(R.id.tv_result_title).text)!!
            .groupValues[1].toInt()
        // Fewer are cleared than found, which also requires at least one finding.
        assertTrue(cleared in 0 until found)

        // Within the hour after an optimisation the scan goes straight to the good state.
        val again = open(NetSafeActivity::class.java, Intent(host, NetSafeActivity::class.java))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val good = open(NetSafeResultActivity::class.java, shadowOf(again).nextStartedActivity)
        assertEquals("当前网络安全状态良好", good.findViewById<TextView>(R.id.tv_result_title).text.toString())
    }
}
