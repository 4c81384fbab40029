/*
 * Tracks ad revenue (cpm) and reports ad events to a remote reporting service. All counters and
 * server-supplied thresholds are kept in the MMKVUtil key-value store, so they survive restarts.
 * requestReportPlan fetches the threshold plan and caches it. reportAdData and reportLoadData run
 * per ad event: they update stored counters, send fire-and-forget requests and call
 * reportActivate, which uses the cached activatePlan to decide whether to send the activation
 * event. The flags activateReport, reActivateReport and accessCpmReport are set only after a
 * successful request, making those events one-shot. reportReActivate sends only on the date that a
 * successful activation saved.
 */
package com.jallenia.ad.util

import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.net.AdApiService
import com.jallenia.ad.net.ReportBehaviorBean
import com.jallenia.ad.net.RetrofitFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AdReportUtil {
    /**
     * Position codes are strings because they are sent as the adPosition parameter and matched in
     * reportLoadData; only splash, video, insert and feed have thresholds there.
     */
    const val AD_POS_RE_SPLASH = "-1"
    const val AD_POS_SPLASH = "1"
    const val AD_POS_VIDEO = "2"
    const val AD_POS_INSERT = "3"
    const val AD_POS_FEED = "4"
    const val AD_POS_FULL = "5"

    /**
     * Maps each position code to a readable name; in this object it is only looked up inside
     * reportAdData.
     */
    val adPositionMap: HashMap<String,String> = hashMapOf(
        AD_POS_RE_SPLASH to "reSplash",
        AD_POS_SPLASH to "splash",
        AD_POS_VIDEO to "video",
        AD_POS_INSERT to "insert",
        AD_POS_FEED to "feed",
        AD_POS_FULL to "full",
    )
    /**
     * Built lazily, so the first plan or report request creates the Retrofit service and every
     * later call reuses it.
     */
    val api by lazy {
        RetrofitFactory.getInstance().create("https://report-api.adreport.example/", AdApiService::class.java)
    }

    /**
     * 请求广告的配置数据
     */
    internal fun requestReportPlan() : Job {
        // Launched on the process-wide lifecycle scope so it is not tied to any screen; the
        // returned Job lets the caller wait for or cancel the fetch.
        return ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            val oaid = MMKVUtil.get("oaid", "") as String

            // Without a stored oaid no request is made, and previously cached plan values (or the
            // read defaults) stay in effect.
            if (oaid == "")return@launch
            val params = HashMap<String, String>()
            params["projectId"] = SQAdManager.getAdConfig().projectId
            params["oaid"] = oaid
            // totalCpm is the value last saved by reportAdData, or 0 before any ad was reported.
            params["totalCpm"] = (MMKVUtil.get("totalCpm", 0) as Int).toString()
            params["model"] = Build.MODEL

            try {
                val reportConfigResponse = withContext(Dispatchers.IO) {
                    api.launchApp(params)
                }
                // A missing or differently typed data field throws here and is caught below, so a
                // bad response logs an error and leaves the cache untouched.
                val data = reportConfigResponse.data as ReportBehaviorBean
                val cpmComplete = data.cpmComplete
                val activatePlan = data.activatePlan
                val delayActivateCpm = data.delayActivateCpm
                val lowSplashCpmFilter = data.lowSplashCpmFilter
                val topAdCount = data.topAdCount
                val adValueCount = data.adValueCount
                val splashCpmValue = data.splashCpmValue
                val insertCpmValue = data.insertCpmValue
                val videoCpmValue = data.videoCpmValue
                val feedCpmValue = data.feedCpmValue

                // 缓存
                MMKVUtil.save("cpmComplete", cpmComplete)
                // These keys feed the other methods: cpmComplete is read by reportAdData, the
                // per-position values by reportLoadData, and activatePlan, delayActivateCpm,
                // topAdCount and adValueCount by reportActivate.
                MMKVUtil.save("activatePlan", activatePlan)
                MMKVUtil.save("delayActivateCpm", delayActivateCpm)
                MMKVUtil.save("lowSplashCpmFilter", lowSplashCpmFilter)
                MMKVUtil.save("topAdCount", topAdCount)
                MMKVUtil.save("adValueCount", adValueCount)
                MMKVUtil.save("splashCpmValue", splashCpmValue)
                MMKVUtil.save("insertCpmValue", insertCpmValue)
                MMKVUtil.save("videoCpmValue", videoCpmValue)
                MMKVUtil.save("feedCpmValue", feedCpmValue)

                LogUtil.e("xcy-launch-params,cpmComplete:$cpmComplete," +
                                                    "activatePlan:$activatePlan," +
                                                    "delayActivateCpm:$delayActivateCpm," +
                                                    "lowSplashCpmFilter:$lowSplashCpmFilter," +
                                                    "topAdCount:$topAdCount," +
                                                    "adValueCount:$adValueCount," +
                                                    "splashCpmValue:$splashCpmValue," +
                                                    "insertCpmValue:$insertCpmValue," +
                                                    "videoCpmValue:$videoCpmValue," +
                                                    "feedCpmValue:$feedCpmValue"
                    )
                // Launch-time activation is tried only when lowSplashCpmFilter is 0;
                // reportActivate still applies its plan checks and one-shot flag.
                if (lowSplashCpmFilter == 0){
                    reportActivate()// 上报激活
                }

                // Tried after every successful plan fetch; reportReActivate itself decides by date
                // whether anything is sent.
                reportReActivate() // 上报重新激活
            }catch (e: Exception){
                LogUtil.e("xcy-launch-interface-error")
            }
        }
    }


    /**
     * 上报广告基础数据
     */
    internal fun reportAdData(adNetworkPlatformId: String, adPosition: String, cpm: Int, totalCpm: Int) {
        // Adds cpm to today's running sum, e.g. a stored 30 plus cpm 12 becomes 42.
        calculateTodayCpm(cpm)
        calculateEveryAdPositionCpm(adPosition, cpm)
        // totalCpm is replaced by the caller's value, not summed here; it must be saved before
        // reportActivate runs because that coroutine reads it from the store.
        MMKVUtil.save("totalCpm", totalCpm)

        if (adPositionMap.containsKey(adPosition)) {
            var adPositionStr = adPositionMap[adPosition].toString()
        }

        LogUtil.e("xcy-cpmReport,cpm:$cpm,totalCpm:$totalCpm")

        val params = HashMap<String, String>()
        params["projectId"] = SQAdManager.getAdConfig().projectId
        params["oaid"] = MMKVUtil.get("oaid") as String
        params["customerId"] = "0"  // 固定为0
        params["cpm"] = cpm.toString()
        params["adNetworkPlatformId"] = adNetworkPlatformId
        params["adPosition"] = adPosition
        params["model"] = Build.MODEL

        // Fire-and-forget: runCatching discards any error and there is no retry.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                api.reportCpm(params) // 返回结果不做处理
            }
        }
        LogUtil.e("xcy-eventReport-cpmReport")

        // Defaults to plan 1 when no plan has been cached yet.
        var activatePlan = MMKVUtil.get("activatePlan", 1) as Int  // 上报激活方案
        val cpmComplete = MMKVUtil.get("cpmComplete", 0) as Int
        val accessCpmReport = MMKVUtil.get("accessCpmReport", "") as String

        // Under plan 2 each cpm report retries activation; reportActivate sends only once totalCpm
        // reaches delayActivateCpm, e.g. delay 100 with totalCpm 80 skips, 120 sends.
        if (activatePlan == 2) {
            reportActivate() // 上报激活
        }

        // The key-point event (eventType 4) is one-shot; the flag is saved only on success, so a
        // failed request is retried on the next report.
        if (accessCpmReport == "reported")return
        // A cpmComplete of 0 disables the event; e.g. cpmComplete 500 with totalCpm 520 sends it.
        if (cpmComplete > 0 && totalCpm >= cpmComplete) {
            val params = HashMap<String, String>()
            params["projectId"] = SQAdManager.getAdConfig().projectId
            params["oaid"] = MMKVUtil.get("oaid") as String
            params["eventType"] = "4"
            params["totalCpm"] = totalCpm.toString()
            params["model"] = Build.MODEL

            ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                runCatching {
                    api.reportBehavior(params)
                }.onSuccess {
                    MMKVUtil.save("accessCpmReport", "reported")
                }
            }
            LogUtil.e("xcy-eventReport-keypoint")
        }
    }


    /**
     * 上报广告加载是否成功
     */
    internal fun reportLoadData(requestId: String, eventType: Int, errorCode: String, adNetworkPlatformId: String, adPosition: String, cpm: Int) {
        LogUtil.e("xcy-loadReport,requestId:$requestId,errorCode:$errorCode,eventType:$eventType,adNetworkPlatformId:$adNetworkPlatformId,adPosition:$adPosition,cpm:$cpm")
        // Only eventType 1 updates the two counters that plan 4 in reportActivate checks.
        if (eventType == 1) {  // 统计广告数量并尝试上报激活
            var currentTotalAdCount = MMKVUtil.get("currentTotalAdCount", 0) as Int
            var currentAdValueCount = MMKVUtil.get("currentAdValueCount", 0) as Int

            // Every type-1 event counts toward the total, whatever its position.
            currentTotalAdCount++

            // 各个广告位的 阈值
            val splashCpmValue = MMKVUtil.get("splashCpmValue", 0) as Int
            val insertCpmValue = MMKVUtil.get("insertCpmValue", 0) as Int
            val videoCpmValue = MMKVUtil.get("videoCpmValue", 0) as Int
            val feedCpmValue = MMKVUtil.get("feedCpmValue", 0) as Int

            when (adPosition) {
                // An ad counts as valuable only when its position threshold is positive and cpm
                // reaches it, e.g. videoCpmValue 50 counts cpm 50 but not 49; the full and
                // re-splash codes never count.
                AD_POS_SPLASH -> if (splashCpmValue >0 && cpm >= splashCpmValue)currentAdValueCount++
                AD_POS_VIDEO -> if (videoCpmValue >0 && cpm >= videoCpmValue)currentAdValueCount++
                AD_POS_INSERT -> if (insertCpmValue >0 && cpm >=insertCpmValue)currentAdValueCount++
                AD_POS_FEED -> if (feedCpmValue >0 && cpm >= feedCpmValue)currentAdValueCount++
                else -> {}
            }

            // 保存信息
            MMKVUtil.save("currentTotalAdCount", currentTotalAdCount)
            // Both counters are saved before reportActivate is launched because it reads them from
            // the store.
            MMKVUtil.save("currentAdValueCount", currentAdValueCount)

            reportActivate() // 上报激活事件
        }

        val params = HashMap<String, String>()
        params["projectId"] = SQAdManager.getAdConfig().projectId
        params["oaid"] = MMKVUtil.get("oaid") as String
        params["customerId"] = "0"  // 固定为0
        params["cpm"] = cpm.toString()
        params["adNetworkPlatformId"] = adNetworkPlatformId
        params["adPosition"] = adPosition
        params["eventType"] = eventType.toString()
        params["requestId"] = requestId
        params["errorCode"] = errorCode
        params["model"] = Build.MODEL
        // Fire-and-forget like the cpm report; errors are discarded.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                api.reportLoadData(params) // 返回结果不做处理
            }
        }
    }

    /**
     * 上报激活
     */
    internal fun reportActivate() : Job {
        // All inputs are read from the store when the coroutine runs, not when it is launched.
        return ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            val activatePlan = MMKVUtil.get("activatePlan", 1) as Int
            val delayActivateCpm = MMKVUtil.get("delayActivateCpm", 0) as Int
            val totalCpm = MMKVUtil.get("totalCpm", 0) as Int
            val topAdCount = MMKVUtil.get("topAdCount", 0) as Int
            val adValueCount = MMKVUtil.get("adValueCount", 0) as Int
            val currentTotalAdCount = MMKVUtil.get("currentTotalAdCount", 0) as Int
            val currentAdValueCount = MMKVUtil.get("currentAdValueCount", 0) as Int
            val reportActivate = MMKVUtil.get("activateReport", "")
            // Once a send has succeeded the flag stops all further activation attempts.
            if (reportActivate == "1")return@launch
            // Plan 1 and unknown plans send at once; plan 4 needs at least one counted ad, no more
            // than topAdCount ads and at least adValueCount valuable ones, e.g. with 5 and 2,
            // counts (3,2) send while (6,4) skip.
            when (activatePlan) {
                1 -> {} // 什么都不干
                2 -> { if (totalCpm < delayActivateCpm)return@launch }
                4 -> {
                    if (currentTotalAdCount == 0)return@launch
                    if (currentTotalAdCount > topAdCount)return@launch
                    if (currentAdValueCount < adValueCount)return@launch
                }
                else -> {}
            }

            val params = HashMap<String, String>()
            params["projectId"] = SQAdManager.getAdConfig().projectId
            params["oaid"] = MMKVUtil.get("oaid") as String
            params["eventType"] = "2"
            params["totalCpm"] = totalCpm.toString()
            params["model"] = Build.MODEL

            // On failure the flag stays unset, so the next trigger retries.
            runCatching {
                api.reportBehavior(params)
            }.onSuccess {
                MMKVUtil.save("activateReport", "1")
                // Saving this date is what later lets reportReActivate send.
                MMKVUtil.save("reActivateReportDate", TimeUtil.tomorrowLocalData)

            }
            LogUtil.e("xcy-eventReport-activate")
        }
    }

    /**
     * 上报重新激活
     */
    internal fun reportReActivate() : Job {
        return ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            // Sends only when today's date equals the date saved by a successful reportActivate;
            // on any other day the coroutine ends without a request.
            val todayLocalData = TimeUtil.getLocalData()
            val reActivateReportDate = MMKVUtil.get("reActivateReportDate", "")
            if (todayLocalData != reActivateReportDate)return@launch
            val totalCpm = MMKVUtil.get("totalCpm", 0) as Int
            val reportActivate = MMKVUtil.get("reActivateReport", "")
            if (reportActivate == "1")return@launch
            val params = HashMap<String, String>()
            params["projectId"] = SQAdManager.getAdConfig().projectId
            params["oaid"] = MMKVUtil.get("oaid") as String
            params["eventType"] = "3"
            params["totalCpm"] = totalCpm.toString()
            params["model"] = Build.MODEL

            runCatching {
                api.reportBehavior(params)
            }.onSuccess {
                MMKVUtil.save("reActivateReport", "1")
            }
            LogUtil.e("xcy-eventReport-reactivate")
        }
    }

    /**
     * 每个广告位cpm上报
     */
    private fun calculateEveryAdPositionCpm(adPosition: String, cpm: Int) {
        // The key embeds today's date and the position; only video cpm is stored, overwriting the
        // earlier value, so the entry holds the day's last video cpm.
        val adsCpm = "currentDate_" + TimeUtil.getLocalData() + "_ad_type_" + adPosition
        if (AD_POS_VIDEO == adPosition) {
            MMKVUtil.save(adsCpm, cpm)
        }
    }

    /**
     * 计算当天的累积消耗（cpm）
     */
    internal fun calculateTodayCpm(cpm: Int = 0) : Int{
        // One entry per date, so the sum restarts each day; earlier days' entries are left in the
        // store. With the default cpm of 0 the call just returns today's total.
        val adsCpm = "cpmDate:" + TimeUtil.getLocalData()
        var maxCpm = MMKVUtil.get(adsCpm, 0) as Int
        val totalCpm = maxCpm + cpm
        MMKVUtil.save(adsCpm, totalCpm)

        return totalCpm
    }

    /**
     * Returns -1 when no video cpm has been stored today.
     */
    fun getTodayLastRewardVideoCpm(): Int {
        val adsCpm = "currentDate_" + TimeUtil.getLocalData() + "_ad_type_" + AD_POS_VIDEO
        return MMKVUtil.get(adsCpm, -1) as Int
    }

    /**
     * 获取今天累积到的cpm
     */
    fun getTodayCpm(): Int {
        // Reads the same per-date sum that calculateTodayCpm writes, without changing it.
        val adsCpm = "cpmDate:" + TimeUtil.getLocalData()
        return MMKVUtil.get(adsCpm, 0) as Int
    }

    /**
     * 获取过去累积消耗的cpm
     */
    internal fun getTotalCpm(): Int {
        // Returns the last totalCpm passed to reportAdData, or 0 before any.
        return MMKVUtil.get("totalCpm", 0) as Int
    }

}
