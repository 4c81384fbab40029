package com.ralterix.android.tools.netlib

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ralterix.android.tools.base.BaseViewModel
import unnamed.DeviceInfo
import unnamed.NetworkStatus
import unnamed.PingTester
import unnamed.WifiHelper
import kotlin.math.abs

/**
 * The diagnosis page's data: the question and answers of a function (from the config's texts), whether Wi-Fi is
 * connected and its details, the sites a function tests (functions 5 to 8) and the test that ends in the advice text.
 */
class RemoveObstaclesViewModel : BaseViewModel<Any>() {
    /**
     * Until setConfig runs, the texts and site lists come from a default config.
     */
    private var config = RemoveObstaclesConfig()
    private val connected = MutableLiveData<Boolean>()
    /**
     * Test results are posted here so that bean states, and the redraws they trigger, change on
     * the main thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun setConfig(config: RemoveObstaclesConfig) {
        this.config = config
    }

    /**
     * The texts of type's page: "question", "answer1" (what is being checked) and "answer2" (what follows). prefName
     * names the page's preferences file; the texts come from the config, so nothing is read from it.
     */
    fun loadQuestions(prefName: String, type: RemoveObstaclesFunction, callback: (Map<String, Any?>) -> Unit) {
        val c = config
        val texts = when (type) {
            RemoveObstaclesFunction.function1 -> listOf(c.hintNonetUnLoading, c.hintNonetLoading, c.hintNetDetection)
            RemoveObstaclesFunction.function2 -> listOf(c.hintSlowNetUnLoading, c.hintSlowNetLoading, c.hintNetDetection)
            RemoveObstaclesFunction.function3 -> listOf(c.hintSlowDownloadUnLoading, c.hintSlowDownloadLoading, c.hintNetDetection)
            RemoveObstaclesFunction.function4 -> listOf(c.hintPageLoadFailUnLoading, c.hintPageLoadFailLoading, c.hintNetDetection)
            // appName fills the placeholder in the hint; the same holds for the video, live and
            // function8 texts.
            RemoveObstaclesFunction.function5 -> listOf(c.gameFirstStr, c.gameCheckingHintStr, c.gameHintStr.format(c.appName))
            RemoveObstaclesFunction.function6 -> listOf(c.videoFirstStr, c.videoCheckingHintStr, c.videoHintStr.format(c.appName))
            RemoveObstaclesFunction.function7 -> listOf(c.liveFirstStr, c.liveCheckingHintStr, c.liveHintStr.format(c.appName))
            RemoveObstaclesFunction.function8 -> listOf(c.hintOptimize, c.hintNetDetection, c.twoliststr.format(c.appName))
            else -> listOf(type.title, c.hintNetDetection, "")
        }
        // Every branch gives three texts, so these indices always exist. Other functions get an
        // empty answer2.
        callback(mapOf("question" to texts[0], "answer1" to texts[1], "answer2" to texts[2]))
    }

    /** Tells callback whether Wi-Fi is connected, while owner lives. */
    fun observeConnectionState(owner: LifecycleOwner, callback: (Boolean) -> Unit) {
        // Observe first, then set the value, so the callback gets the current state once owner is
        // active.
        connected.observe(owner) { callback(it) }
        // The state is read once, here; nothing in this class updates it later.
        connected.value = NetworkStatus.isWifiConnected()
    }

    /** The connected Wi-Fi: its name, signal (dBm), link speed and this device's address on it. */
    fun observeWifiInfo(callback: (String, Int, String, String) -> Unit) {
        val info = WifiHelper.getConnectionInfo2()
        // linkSpeed 72 shows as "72Mbps".
        callback(WifiHelper.getSsid(), info.rssi, "${info.linkSpeed}Mbps", DeviceInfo.intToIp(info.ipAddress))
    }

    /** The sites type tests (functions 5 to 8: games, videos, live streams, popular sites); none for the others. */
    fun loadSpeedList(type: RemoveObstaclesFunction, callback: (ArrayList<RemoveObstaclesTestSpeedBean>) -> Unit) {
        val all = sites(config)
        val from = when (type) {
            // Ids count through sites(): with 4 popular, 3 game, 5 video and 2 live sites,
            // function5 gets ids 4..6, function6 7..11, function7 12..13 and function8 0..3.
            RemoveObstaclesFunction.function5 -> config.popularWebList.size
            RemoveObstaclesFunction.function6 -> config.popularWebList.size + config.gameWebList.size
            // all.size minus the live count equals popular plus game plus video.
            RemoveObstaclesFunction.function7 -> all.size - config.liveWebList.size
            RemoveObstaclesFunction.function8 -> 0
            else -> return callback(arrayListOf())
        }
        val size = when (type) {
            RemoveObstaclesFunction.function5 -> config.gameWebList.size
            RemoveObstaclesFunction.function6 -> config.videoWebList.size
            RemoveObstaclesFunction.function7 -> config.liveWebList.size
            else -> config.popularWebList.size
        }
        // Bean ids are positions in sites(), which is how DetailLauncher finds the site again.
        callback(ArrayList((from until from + size).map { RemoveObstaclesTestSpeedBean(it, all[it].icon, all[it].name, all[it].host) }))
    }

    /**
     * The advice: "not connected" unless connected; with sites, each is reached (its time sets its state) and the
     * advice names the first slow or unreachable one, else rates the average time; without, a weak signal (below -70
     * dBm) or much interference (over 30 networks, level) gets its advice, else the network is fine.
     */
    fun runTest(
        connected: Boolean = false,
        rssi: Int = 0,
        level: Int = 0,
        list: ArrayList<RemoveObstaclesTestSpeedBean>? = null,
        callback: (String) -> Unit
    ) {
        val c = config
        when {
            !connected -> callback(c.noWifiStr)
            // Sites are pinged one after another on a background thread, because pingOnce blocks.
            list != null -> Thread {
                list.forEach { site ->
                    mainHandler.post { site.state = RemoveObstaclesTestSpeedBean.State.TESTING }
                    // A negative time means the site could not be reached.
                    val time = PingTester.pingOnce(site.host)
                    mainHandler.post {
                        site.time = time
                        // Thresholds: below 100 ms is FAST, 100 to 299 is PASS, and 300 or more is
                        // SLOW; 120 ms gives PASS.
                        site.state = when {
                            time < 0 -> RemoveObstaclesTestSpeedBean.State.FAIL
                            time < 100 -> RemoveObstaclesTestSpeedBean.State.FAST
                            time < 300 -> RemoveObstaclesTestSpeedBean.State.PASS
                            else -> RemoveObstaclesTestSpeedBean.State.SLOW
                        }
                    }
                }
                // Posted after every result post, so the main queue runs it after all states are
                // set.
                mainHandler.post { callback(siteAdvice(list)) }
            }.start()
            // rssi is negative dBm: -75 gives 75, which counts as weak. The default 0 never does.
            // A weak signal is checked before interference.
            abs(rssi) > 70 -> callback(c.wifiLevelStr)
            // level is the network count from the interference step; 31 or more gets the
            // interference advice.
            level > 30 -> callback(c.refreshTestStr)
            else -> callback(c.gotNet)
        }
    }

    private fun siteAdvice(list: List<RemoveObstaclesTestSpeedBean>): String {
        val c = config
        // An unreachable site is named before any slow one.
        list.firstOrNull { it.time < 0 }?.let { return c.openUrlStr.format(it.name, c.speedLevelVeryBad) }
        list.firstOrNull { it.state == RemoveObstaclesTestSpeedBean.State.SLOW }?.let { return c.openUrlStr.format(it.name, c.speedLevelSlow) }
        // Sites with a negative time have already returned above, so every time here is 0 or more.
        // 40, 60 and 80 ms average 60, which rates fast. An empty list averages 0 and rates
        // excellent.
        val average = if (list.isEmpty()) 0L else list.sumOf { it.time } / list.size
        return when {
            average < 50 -> c.openSiteSpeedExcellent
            average < 100 -> c.openSiteSpeedFast
            else -> c.openSiteSpeedNormal
        }
    }

    /**
     * The id order depends on this concatenation, so the list order must not change.
     */
    companion object {
        /** Every site of the config, in the order the ids count: popular, game, video, live. */
        fun sites(config: RemoveObstaclesConfig) =
            config.popularWebList + config.gameWebList + config.videoWebList + config.liveWebList
    }
}
