/*
 * Runs a timed, step-by-step network troubleshooting screen: it reads a function type and a config
 * from the launching Intent, loads question text through the view model, then chains delayed
 * steps. Those steps check the connection, show Wi-Fi details, resolve four detail rows with
 * spinning icons, and end in either a result text or a speed-test grid. Each step is started only
 * by the previous one, through a view-model callback or a postDelayed on some view, so the order
 * of the screen lives in these posts. Shared state across steps is type, config, rssi, testLevel
 * and the adapter; every colour, icon and label shown comes from config.
 */
package com.ralterix.android.tools.netlib

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.jallenia.tools.view.GridDividerItemDecoration
import unnamed.DensityUtils

/**
 * 网络排障页面：按步骤展示网络检测结果与测速列表。
 */
class RemoveObstaclesActivity : BaseLibActivity<RemoveObstaclesViewModel>() {

    /**
     * Entry point that fills the Intent this activity expects; type has no default, so every
     * caller must pass one. type and config must go in as Serializable, because readIntentExtras
     * reads them back with getSerializableExtra.
     */
    companion object {
        /**
         * 启动网络排障界面.
         * @param context 上下文
         * @param layoutResID 布局文件, 默认 null
         * @param adType 广告类型, 默认 0
         * @param darkID 暗亮状态, 默认 true
         * @param type 类型 [RemoveObstaclesFunction]
         * @param config 配置
         */
        fun startActivity(
            context: Context,
            @LayoutRes layoutResID: Int? = null,
            adType: Int = 0,
            darkID: Boolean = true,
            type: RemoveObstaclesFunction,
            config: RemoveObstaclesConfig = RemoveObstaclesConfig()
        ) {
            context.startActivity(
                Intent(context, RemoveObstaclesActivity::class.java).apply {
                    // A null layoutResID leaves the extra absent instead of storing a placeholder
                    // value.
                    layoutResID?.let { putExtra("layoutResID", layoutResID) }
                    putExtra("ad_type", adType)
                    putExtra("darkID", darkID)
                    putExtra(KEY_TYPE, type)
                    putExtra(KEY_CONFIG, config)
                }
            )
        }

        /**
         * Private keys shared by startActivity and readIntentExtras; the other three extras use
         * inline literal keys.
         */
        private const val KEY_TYPE = "type"
        private const val KEY_CONFIG = "config"
    }

    override fun getViewModelClass(): Class<RemoveObstaclesViewModel> = RemoveObstaclesViewModel::class.java

    override fun getLayoutId(): Int = R.layout.JVRy2

    /**
     * Both are set in readIntentExtras during initView; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var type: RemoveObstaclesFunction
    private lateinit var config: RemoveObstaclesConfig

    // --- 视图引用 ---
    private var scrollView: NestedScrollView? = null
    /**
     * View fields are nullable and always used through ?., so a view missing from the layout is
     * skipped, together with any step that was posted on it.
     */
    private var questionText: TextView? = null
    private var answer1Text: TextView? = null
    private var answer2Text: TextView? = null
    private var closeButton: View? = null
    private var loadingView: View? = null
    private var resultLayout: View? = null
    private var linkIcon: ImageView? = null
    private var connectStatusText: TextView? = null
    private var connectedPanel: View? = null

    private var signalText: TextView? = null
    private var authStatusText: TextView? = null
    private var dnsText: TextView? = null
    private var dnsStatusText: TextView? = null
    private var ssidIcon: ImageView? = null
    private var ssidText: TextView? = null
    private var bssidIcon: ImageView? = null
    private var bssidText: TextView? = null
    private var rssiIcon: ImageView? = null
    private var rssiText: TextView? = null
    private var countText: TextView? = null
    private var linkSpeedText: TextView? = null
    private var speedText: TextView? = null
    private var ipAddressText: TextView? = null
    private var connectedIcon: ImageView? = null
    /**
     * Assigned only in updateList, which runs only for function5 to function8.
     */
    private lateinit var adapter: RemoveObstaclesTestSpeedAdapter

    private var testView: View? = null
    private var resultText: TextView? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Number of failed StepRunner steps counted before the first success; passed to runTest as the
     * test level.
     */
    private var testLevel = 0
    /**
     * Cached from observeWifiInfo so the later runTest calls in showSignalStep and startTest can
     * use it.
     */
    private var rssi = 0

    // ------------------------------------------------------------------ 页面启动逻辑
    override fun initView() {
        val titleBar = findViewById<View>(R.id.slimc5OK)
        val immersionBar = ImmersionBar.with(this)
        // The title bar is optional; without it only the status bar font is set.
        if (titleBar != null) {
            immersionBar.titleBar(titleBar)
        }
        immersionBar.statusBarDarkFont(isDarkFont())
        immersionBar.init()

        findViewById<View>(R.id.Ucfeb9zLaj)?.setOnClickListener { view -> onCloseClick(view) }
        scrollView = findViewById(R.id.t5hN)
        questionText = findViewById(R.id.V98yd)
        closeButton = findViewById(R.id.I85tqv7)
        answer1Text = findViewById(R.id.Xz0uIF)
        loadingView = findViewById(R.id.kuVAtQMWl)
        answer2Text = findViewById(R.id.ttF3)
        recyclerView = findViewById(R.id.RT9qlG)
        testView = findViewById(R.id.uJRmf)
        resultText = findViewById(R.id.RzUM)
        resultLayout = findViewById(R.id.cyTn)
        connectStatusText = findViewById(R.id.SmX7FwL3WF)
        linkIcon = findViewById(R.id.UV8iFIGoCD)
        connectedPanel = findViewById(R.id.DTG)
        signalText = findViewById(R.id.fl3TgFnpq)
        bssidText = findViewById(R.id.LTkt6wu)
        rssiText = findViewById(R.id.B5Fx)
        countText = findViewById(R.id.Ii)
        linkSpeedText = findViewById(R.id.MQLyPM)
        speedText = findViewById(R.id.eXxaKM)
        ipAddressText = findViewById(R.id.je)
        authStatusText = findViewById(R.id.Q9ZUzmU)
        connectedIcon = findViewById(R.id.U7bMZJ0)
        dnsText = findViewById(R.id.nfP8)
        rssiIcon = findViewById(R.id.OP5Y)
        dnsStatusText = findViewById(R.id.Nj)
        ssidIcon = findViewById(R.id.MyC)
        ssidText = findViewById(R.id.lekK8EQGFI)
        bssidIcon = findViewById(R.id.Vm92t68)
        // Must run before observeQuestions, which passes type to loadQuestions, and it hands
        // config to the view model before any test runs.
        readIntentExtras()
        observeQuestions()
    }

    override fun initData() {}

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun readIntentExtras() {
        // If the activity was started without these extras, getSerializableExtra returns null and
        // the cast to a non-null type throws.
        type = intent.getSerializableExtra(KEY_TYPE) as RemoveObstaclesFunction
        config = intent.getSerializableExtra(KEY_CONFIG) as RemoveObstaclesConfig
        viewModel.setConfig(config)
    }

    private fun observeQuestions() {
        val prefName = resources.getString(R.string.JsiP1ER4iX)
        viewModel.loadQuestions(prefName, type) { map ->
            questionText?.text = map["question"] as String? ?: ""
            answer1Text?.text = map["answer1"] as String? ?: ""
            answer2Text?.text = map["answer2"] as String? ?: ""
            // Waits 1 s after the texts are set before showing the first step.
            closeButton?.postDelayed({ showFirstStep() }, 1000)
        }
    }

    // ------------------------------------------------------------------ UI 步骤调度
    private fun showFirstStep() {
        closeButton?.visibility = View.VISIBLE
        resultLayout?.visibility = View.VISIBLE
        // Starts the connection check 0.5 s after the close button and result layout appear.
        closeButton?.postDelayed({ startConnectSequence() }, 500)
    }

    private fun startConnectSequence() {
        rotateView(linkIcon)
        // The icon keeps spinning until updateConnectState clears it; each reported state is
        // applied 1 s later.
        viewModel.observeConnectionState(this) { connected ->
            connectedPanel?.postDelayed({ updateConnectState(connected) }, 1000)
        }
    }

    /**
     * Connected leads into the Wi-Fi detail chain. Not connected shows the disconnected status and
     * runs runTest with its default arguments, so no detail steps follow.
     */
    private fun updateConnectState(connected: Boolean) {
        if (connected) {
            setConnectedStatus()
            stopViewAnimation(linkIcon)
            linkIcon?.setImageResource(config.connectedIconRes)
            connectedPanel?.visibility = View.VISIBLE
            scrollToBottom()
            // Starts the Wi-Fi detail phase 0.5 s after the connected panel is shown.
            connectedPanel?.postDelayed({ startPing() }, 500)
        } else {
            connectStatusText?.setTextColor(config.disconnectedColor)
            connectStatusText?.text = "未连接"
            linkIcon?.setImageResource(config.disconnectedIconRes)
            viewModel.runTest(callback = { txt ->
                testView?.visibility = View.VISIBLE
                resultText?.text = txt
                scrollToBottom()
            })
        }
    }

    private fun setConnectedStatus() {
        connectStatusText?.setTextColor(config.connectedColor)
        connectStatusText?.text = "已连接"
    }

    /**
     * Four icons spin until the matching show*Step clears them.
     */
    private fun startPing() {
        rotateView(connectedIcon)
        rotateView(rssiIcon)
        rotateView(ssidIcon)
        rotateView(bssidIcon)

        viewModel.observeWifiInfo { ssid, rssi, linkSpeed, ipAddress ->
            this.rssi = rssi
            signalText?.text = ssid
            bssidText?.text = "无数据"
            rssiText?.text = "${rssi}dBm"
            // The colour is picked from the absolute dBm value: -48 gives 48, good; -62 gives 62,
            // mid; -80 gives 80, bad.
            rssiText?.setTextColor(
                when (Math.abs(rssi)) {
                    in 0..55 -> config.goodSignalColor
                    in 56..70 -> config.midSignalColor
                    else -> config.badSignalColor
                }
            )
            // Counts failed steps. Each failure increments it and shows it as "N个". On success the
            // count becomes testLevel and is coloured: 3 failures then success gives testLevel 3
            // and the good colour, while 31 or more gives the bad colour.
            var index = 0
            StepRunner.runSteps(this) { _, success ->
                if (success) {
                    testLevel = index
                    countText?.setTextColor(
                        when (index) {
                            in 0..15 -> config.goodSignalColor
                            in 16..30 -> config.midSignalColor
                            else -> config.badSignalColor
                        }
                    )
                    // All four timers are posted at the same moment with delays of 1 to 4 s, so
                    // the detail rows resolve in a fixed order one second apart.
                    authStatusText?.postDelayed({ showAuthStep() }, 1000)
                    dnsText?.postDelayed({ showGatewayStep() }, 2000)
                    dnsStatusText?.postDelayed({ showDnsStep() }, 3000)
                    ssidText?.postDelayed({ showSignalStep() }, 4000)
                } else {
                    index++
                    countText?.text = "${index}个"
                }
            }
            // Set once the runSteps call returns, without waiting for its callback.
            linkSpeedText?.text = linkSpeed
            speedText?.text = "无数据"
            ipAddressText?.text = ipAddress
        }
    }

    /**
     * Row 1: auth label, paired with connectedIcon.
     */
    private fun showAuthStep() {
        authStatusText?.setTextColor(config.connectedColor)
        authStatusText?.text = "已认证"
        stopViewAnimation(connectedIcon)
        connectedIcon?.setImageResource(config.connectedIconRes)
    }

    /**
     * Row 2: dnsText is paired with rssiIcon.
     */
    private fun showGatewayStep() {
        dnsText?.setTextColor(config.connectedColor)
        dnsText?.text = "正常"
        stopViewAnimation(rssiIcon)
        rssiIcon?.setImageResource(config.connectedIconRes)
    }

    /**
     * Row 3: dnsStatusText is paired with ssidIcon.
     */
    private fun showDnsStep() {
        dnsStatusText?.setTextColor(config.connectedColor)
        dnsStatusText?.text = "正常"
        stopViewAnimation(ssidIcon)
        ssidIcon?.setImageResource(config.connectedIconRes)
    }

    /** 第四个详情面板: function5~8 加载测速列表, 其它直接给出检测结果 */
    private fun showSignalStep() {
        ssidText?.setTextColor(config.connectedColor)
        ssidText?.text = "正常"
        stopViewAnimation(bssidIcon)
        bssidIcon?.setImageResource(config.connectedIconRes)
        // function5 to function8 load the speed list after 1 s. Other types finish right away with
        // a result text built from rssi and testLevel.
        when (type) {
            RemoveObstaclesFunction.function5,
            RemoveObstaclesFunction.function6,
            RemoveObstaclesFunction.function7,
            RemoveObstaclesFunction.function8 ->
                loadingView?.postDelayed({ refreshAfterDelay() }, 1000)

            else -> viewModel.runTest(true, rssi, testLevel, callback = { txt ->
                testView?.visibility = View.VISIBLE
                resultText?.text = txt
                scrollToBottom()
            })
        }
    }

    /**
     * Shows the loading view before the list request so the user sees progress while loadSpeedList
     * works.
     */
    private fun refreshAfterDelay() {
        loadingView?.visibility = View.VISIBLE
        scrollToBottom()
        viewModel.loadSpeedList(type, callback = { list ->
            updateList(list)
        })
    }

    /**
     * The adapter gets all item layout, colours, icons and status labels from config.
     */
    private fun updateList(list: ArrayList<RemoveObstaclesTestSpeedBean>) {
        adapter = RemoveObstaclesTestSpeedAdapter(
            config.siteListLayoutRes,
            list,
            config.itemTextColor,
            config.itemIconRes,
            config.itemBgRes,
            config.itemSubTextColor,
            config.itemAccentColor,
            config.itemAccentRes,
            config.testingLabel,
            config.passLabel,
            config.failLabel,
            config.slowLabel,
            config.fastLabel,
            config.unknownLabel
        )
        recyclerView?.apply {
            visibility = View.VISIBLE
            layoutManager = GridLayoutManager(this@RemoveObstaclesActivity, config.spanCount)
            // Spacing in config is in dp and is converted to pixels for the divider decoration.
            val h = DensityUtils.dpToPx(config.horizontalSpacingDp)
            val v = DensityUtils.dpToPx(config.verticalSpacingDp)
            addItemDecoration(GridDividerItemDecoration(h, v, config.dividerColor))
            // The qualified this assigns the activity's adapter field to the RecyclerView's
            // adapter property, which is shadowed inside apply.
            this.adapter = this@RemoveObstaclesActivity.adapter
        }
        scrollToBottom()
        // The child view id is registered before the listener, so taps on that view inside an item
        // reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.NKC6AnIEm)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        // The speed test starts 2 s after the grid is shown, using the same list the adapter
        // displays.
        testView?.postDelayed({ startTest(list) }, 2000)
    }

    private fun startTest(list: ArrayList<RemoveObstaclesTestSpeedBean>) {
        viewModel.runTest(true, rssi, testLevel, list, callback = { txt ->
            testView?.visibility = View.VISIBLE
            resultText?.text = txt
            scrollToBottom()
        })
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.NKC6AnIEm -> {
                // position comes from the click listener, and adapter.data holds the
                // RemoveObstaclesTestSpeedBean list passed to the adapter.
                val item = adapter.data[position] as RemoveObstaclesTestSpeedBean
                DetailLauncher.launch(this, id = item.id, config = config)
            }
        }
    }

    // ------------------------------------------------------------------ 动画 & 滚动
    private fun scrollToBottom() {
        // Posting defers the scroll until after the pending layout pass, so views just made
        // visible count toward the scroll height.
        scrollView?.post { doScrollToBottom() }
    }

    private fun doScrollToBottom() {
        scrollView?.fullScroll(View.FOCUS_DOWN)
    }

    private fun stopViewAnimation(view: View?) {
        view?.clearAnimation()
    }

    /** 以视图中心为轴无限旋转 */
    private fun rotateView(view: View?) {
        if (view != null) {
            // The pivot is in absolute pixels taken from the current size; a 48 px wide view
            // pivots at x = 24, and a view not laid out yet (width 0) pivots at its corner.
            val rotate = RotateAnimation(
                0f, 360f, Animation.ABSOLUTE,
                (view.width / 2).toFloat(), Animation.ABSOLUTE, (view.height / 2).toFloat()
            )
            // One full turn every 500 ms, repeating until stopViewAnimation calls clearAnimation.
            rotate.duration = 500
            rotate.repeatCount = Animation.INFINITE
            view.startAnimation(rotate)
        }
    }

}
