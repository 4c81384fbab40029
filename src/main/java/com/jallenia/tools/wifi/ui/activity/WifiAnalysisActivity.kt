/*
 * Measures the signal strength of the connected WiFi network on screen. initView wires the views,
 * a broadcast receiver and three debounced buttons, and the action button either turns WiFi on or
 * calls startWifiTest. That test polls WifiScanner every half second in a coroutine held in
 * testJob, writing the latest dBm into signalDbm and a strength label. The record button combines
 * signalDbm with the connected SSID into a WifiRecord that is prepended to historyItems, a list
 * shared with the RecyclerView adapter. Reset and onDestroy cancel testJob, and the receiver
 * switches the action label between its enable-WiFi and start states.
 */
package com.jallenia.tools.wifi.ui.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.ad.rewardvideo.toColor
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.model.NetWorkWifiBean
import com.jallenia.tools.view.GridDividerItemDecoration
import com.jallenia.tools.wifi.ui.adapter.WifiAnalysisHistoryAdapter
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdLoader
import unnamed.DimenUtil
import unnamed.WifiRecord
import unnamed.WifiScanner
import unnamed.clickDelay as clickWithDebounce
import kotlin.math.abs

/**
 * WiFi信号强度测量
 */
class WifiAnalysisActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {

        /**
         * Packs the caller's layout, ad type, dark flag and history row styling into extras that
         * initView and onResume read. The "layoutResID" key is added only when layoutResId is
         * non-null.
         */
        fun startActivity(
            context: Context,
            @LayoutRes layoutResId: Int?,
            adType: Int,
            darkID: Boolean,
            @LayoutRes itemLayoutResId: Int,
            itemSpaceHeight: Int,
            itemSpaceColor: Int
        ) {
            val intent = Intent(context, WifiAnalysisActivity::class.java)
            layoutResId?.let {
                intent.putExtra("layoutResID", it)
            }
            intent.putExtra("ad_type", adType)
            intent.putExtra("darkID", darkID)
            intent.putExtra("itemLayoutResId", itemLayoutResId)
            intent.putExtra("itemSpaceHeight", itemSpaceHeight)
            intent.putExtra("itemSpaceColor", itemSpaceColor)
            context.startActivity(intent)
        }
    }

    private var levelText: TextView? = null

    private var intensityText: TextView? = null

    private var actionText: TextView? = null
    private var recyclerView: RecyclerView? = null

    private var resultView: View? = null
    private var startButton: View? = null

    private var resetButton: View? = null

    /**
     * Readings are stored newest first. The adapter works on this same list instance, so every
     * change must be followed by a notify call.
     */
    private val historyItems = ArrayList<WifiRecord>()
    private lateinit var adapter: WifiAnalysisHistoryAdapter

    private lateinit var wifiManager: WifiManager

    /**
     * Handle of the polling coroutine, kept so that reset and onDestroy can cancel it.
     */
    private var testJob: Job? = null

    /**
     * Latest dBm written by the poll loop. It stays 0 until the first successful read, and
     * addHistoryRecord records whatever value it holds.
     */
    private var signalDbm: Int = 0

    // 关闭按钮点击
    private fun onCloseClick(view: View) {
        finish()
    }

    override fun getLayoutId() = R.layout.IVJpsjrSd

    override fun initView() {
        val immersionBar = ImmersionBar.with(this)
        findViewById<View>(R.id.kqrid2R)?.let {
            immersionBar.titleBar(it)
        }
        immersionBar.statusBarDarkFont(isDarkFont())
        immersionBar.init()
        val close: View? = findViewById(R.id.XeJ)
        close?.setOnClickListener {
            onCloseClick(it)
        }

        // Listens for WiFi state, network state and connectivity broadcasts. Only the
        // network-state one is acted on, in WifiReceiver.
        registerReceiver(WifiReceiver(), IntentFilter().apply {
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        })

        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        levelText = findViewById<TextView>(R.id.cb)
        animationView = findViewById<LottieAnimationView>(R.id.SDO5)
        intensityText = findViewById<TextView>(R.id.iDhH32gH)
        actionText = findViewById<TextView>(R.id.T2I8w)
        resultView = findViewById<View>(R.id.YoF6h1yGf)
        startButton = findViewById<View>(R.id.krxw9kEDnj)
        resetButton = findViewById<View>(R.id.C8MA)
        recyclerView = findViewById<RecyclerView>(R.id.o8hi)

        // The label text "打开WI-FI" doubles as a state flag: the action click compares against it,
        // so every place that sets it must use exactly the same string.
        if (!wifiManager.isWifiEnabled) {
            showToast("WiFi未开启，不能测试WiFi信号强度")
            actionText?.text = "打开WI-FI"
        }

        // While the label reads "打开WI-FI", a click enables WiFi and relabels the button "开始". Any
        // other label starts the test.
        actionText?.clickWithDebounce(1000) {
            if (actionText?.text == "打开WI-FI") {
                actionText?.text = "开始"
                wifiManager.isWifiEnabled = true
            } else {
                startWifiTest()
            }
        }

        // Restores the initial visibility and placeholder texts, empties the history and cancels
        // polling, so no further readings overwrite the cleared labels.
        resetButton?.clickWithDebounce(1000) {
            actionText?.visibility = View.VISIBLE
            resultView?.visibility = View.GONE
            recyclerView?.visibility = View.GONE
            animationView?.cancelAnimation()
            levelText?.text = "--"
            intensityText?.text = "0"
            historyItems.clear()
            adapter.notifyDataSetChanged()
            testJob?.cancel()
        }

        // Records a reading only while WiFi is enabled; otherwise it shows a toast instead.
        startButton?.clickWithDebounce(500) {
            if (wifiManager.isWifiEnabled) {
                addHistoryRecord()
            } else {
                showToast("WiFi未打开/连接，请检查后再记录")
            }
        }

        // Falls back to the screen's own layout when no "itemLayoutResId" extra was passed.
        adapter = WifiAnalysisHistoryAdapter(
            intent.getIntExtra("itemLayoutResId", R.layout.IVJpsjrSd),
            historyItems
        )
        recyclerView?.apply {
            layoutManager = GridLayoutManager(this@WifiAnalysisActivity, 1)
            // Passes 0 dp, the "itemSpaceHeight" extra in dp (1 by default) and the
            // "itemSpaceColor" extra (#F1F1F1 by default) to the divider.
            addItemDecoration(
                GridDividerItemDecoration(
                    DimenUtil.dpToPx(0), DimenUtil.dpToPx(
                        intent.getIntExtra(
                            "itemSpaceHeight",
                            1
                        )
                    ), intent.getIntExtra("itemSpaceColor", "#F1F1F1".toColor())
                )
            )
            adapter = this@WifiAnalysisActivity.adapter
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        testJob?.cancel()
    }

    override fun getViewModelClass() = BaseViewModel::class.java

    override fun initDataObserver() {

    }

    /**
     * Ensures the ad is shown at most once per activity instance, on the first onResume. An ad
     * type of 1 shows an interstitial, 2 shows a reward video, and any other value shows nothing.
     */
    private var adShown = false
    override fun onResume() {
        super.onResume()
        if (!adShown) {
            adShown = true
            when (intent.getIntExtra("ad_type", 0)) {
                1 -> {
                    AdLoader.showInterstitial(this@WifiAnalysisActivity)
                }

                2 -> {
                    AdLoader.showRewardVideo(this@WifiAnalysisActivity)
                }

                else -> {}
            }
        }
    }

    /**
     * Reveals the result area and history list and starts the animation before polling. If WiFi is
     * off, it only resets the label to the enable-WiFi state.
     */
    private fun startWifiTest() {
        if (wifiManager.isWifiEnabled) {
            actionText?.visibility = View.GONE
            resultView?.visibility = View.VISIBLE
            recyclerView?.visibility = View.VISIBLE
            animationView?.playAnimation()

            testJob = launch {
                // Runs 500 rounds of 500 ms each, so polling stops by itself after about 250
                // seconds unless it is cancelled earlier.
                repeat(500) {
                    delay(500)
                    // A null result, or one that is not a NetWorkWifiBean, is skipped and the
                    // previous values stay on screen.
                    WifiScanner.fetchWifiInfo(this@WifiAnalysisActivity)?.let { info ->
                        if(info is NetWorkWifiBean) {
                            signalDbm = info.intensity
                            intensityText?.text = "${info.intensity}"
                            val absVal = abs(signalDbm)
                            // Bands the absolute dBm value. For example, -45 gives 45, which falls
                            // in 41..60 and shows "一般"; anything above 80 shows "极差".
                            levelText?.text = when (absVal) {
                                in 0..20 -> "极强"
                                in 21..40 -> "较强"
                                in 41..60 -> "一般"
                                in 61..80 -> "较差"
                                else -> "极差"
                            }
                        }
                    }
                }
            }
        } else {
            actionText?.text = "打开WI-FI"
        }
    }

    private fun addHistoryRecord() {
        // Inserting at index 0 keeps the newest reading on top, and notifyItemInserted(0) updates
        // just that row.
        historyItems.add(0, WifiRecord(getConnectedSsid(), "${signalDbm}dbm"))
        adapter.notifyItemInserted(0)
    }

    private var animationView: LottieAnimationView? = null

    /**
     * Starts from the SSID reported by connectionInfo, then replaces it with the SSID of the
     * configured network whose networkId matches. It strips double quotes, so a value of "Home"
     * with its quotes becomes Home.
     */
    @SuppressLint("MissingPermission")
    private fun getConnectedSsid(): String {

        val wifiInfo = wifiManager.connectionInfo
        var ssid = wifiInfo.ssid            // "SSID"
        val networkId = wifiInfo.networkId
        for (cfg in wifiManager.configuredNetworks) {
            if (cfg.networkId == networkId) {
                ssid = cfg.SSID             // "SSID"
            }
        }
        return ssid.replace("\"", "")
    }

    /**
     * Reacts only to network state changes. DISCONNECTED sets the enable-WiFi label and CONNECTED
     * sets "开始"; other states, and the other registered actions, leave the label unchanged.
     */
    inner class WifiReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                val info = intent.getParcelableExtra<NetworkInfo>(
                    WifiManager.EXTRA_NETWORK_INFO
                )
                if (info != null) {
                    if (info.state == NetworkInfo.State.DISCONNECTED) {
                        actionText?.text = "打开WI-FI"
                    } else if (info.state == NetworkInfo.State.CONNECTED) {
                        actionText?.text = "开始"
                    }

                }
            }
        }
    }
}
