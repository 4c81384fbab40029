/*
 * Drives the main battery screen: battery percentage, a charging animation or static battery icon,
 * temperature, active-use time, storage text, a list of function entries that open other
 * activities, and a feed ad. Battery data arrives either as the receiver's stored status in
 * onLazyLoad or as EventBus Status events, both handled by registerBatteryStatusEventBus, which
 * sets icon visibility before picking the level band. initView must run first, since it binds the
 * views, builds the function list and starts a main-looper Handler pass that fills the delayed
 * texts and the 垃圾清理 figure. onResume repeats that pass and asks for the feed ad once, and
 * RefreshAdInfoEvent reloads the ad after it was dismissed.
 */
package com.jallenia.power.ui.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.ad.SQAdBridge
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.App
import com.jallenia.power.R
import com.jallenia.power.adapter.AdapterBatteryFunction
import com.jallenia.power.config.CustomDecoration
import com.jallenia.power.databinding.FragmentMainBinding
import com.jallenia.power.event.RefreshAdInfoEvent
import com.jallenia.power.model.BatteryFunctionModel
import com.jallenia.power.receiver.BatteryBroadCastReceiver
import com.jallenia.power.ui.activity.CacheClearActivity
import com.jallenia.power.ui.activity.KillBackgroundAppActivity
import com.jallenia.power.ui.activity.MessageCenterActivity
import com.jallenia.power.ui.activity.NotificationManagerActivity
import com.jallenia.power.ui.activity.PowerCoolingAnimationActivity
import com.jallenia.power.ui.activity.PowerDetailActivity
import com.jallenia.power.ui.activity.PowerInspectActivity
import com.jallenia.power.ui.activity.PowerSaveActivity
import com.jallenia.power.util.CommonUtil
import com.didichuxing.doraemonkit.util.BatteryUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig
import unnamed.PermissionDialogs
import unnamed.ViewUtils
import unnamed.Navigator
import unnamed.DebugLog
import unnamed.VariantConfig
import unnamed.BatteryTimeEstimator
import unnamed.CacheStore
import unnamed.StorageFormatter
import unnamed.ViewStyler

/**
 * 主页面
 */
class MainFragment : BaseLazyFragment<BaseViewModel<*>, FragmentMainBinding>() {

    /**
     * Filled on each battery status event from StorageFormatter.format(App.appInfo).
     */
    private var storageView: TextView? = null

    /**
     * 温度
     */
    var tempView: TextView? = null
        private set

    //详情
    private var detailButton: TextView? = null

    /**
     * True from the start of loadFeedAd until the listener reports the ad shown or failed, so
     * overlapping requests return early.
     */
    var feedAdLoading = false

    /**
     * 一键省电
     */
    private var saveButton: TextView? = null

    /**
     * 电量
     */
    private var batteryLevelView: TextView? = null

    /**
     * 电池状态
     */
    private var batteryAnimation: LottieAnimationView? = null

    /**
     * 消息
     */
    private var messageButton: ImageFilterView? = null

    /**
     * 刷新基准
     */
    var handler: Handler? = null
        private set
    /**
     * Holds the band 0 to 4 chosen in updateBatteryLevel; -1 matches no band, so the first call
     * always loads the animation and icon resources.
     */
    private var currentLevel = -1 // 初始化为一个不存在的分级

    //停留时间
    var usageTimeView: TextView? = null
        private set

    /**
     * Created on first use in loadFeedAd, which needs the fragment attached to an activity.
     */
    private val sqAdBridge by lazy { SQAdBridge(requireActivity()) }

// 避免重复请求
    private var feedRequested = false

// 是否关闭广告
    var isCloseAd = false

    /**
     * 启动后 3 秒内为 true，此时不响应一键省电点击
     */
    var isReady = true

    /**
     * 电量状态
     *
     */
    private var batteryIcon: ImageView? = null

    private var mNames: ArrayList<String> = arrayListOf(
    )


    private var layoutManager: LinearLayoutManager? = null

    /**
     * 刷新
     */
    private fun refresh() {
    }

    fun refreshUi() {
        refresh()
    }

    /**
     * Keeps exactly one of the Lottie animation and the static icon visible; each view is only
     * written when its visibility actually differs.
     */
    private fun updateChargingVisibility(isNotCharging: Boolean) {
        // 轻量：只在状态变化时切换可见性，避免每次都 set
        if (isNotCharging) {
            if (batteryAnimation?.visibility != View.GONE) batteryAnimation?.visibility = View.GONE
            if (batteryIcon?.visibility != View.VISIBLE) batteryIcon?.visibility = View.VISIBLE

        } else {
            if (batteryAnimation?.visibility != View.VISIBLE) batteryAnimation?.visibility = View.VISIBLE
            if (batteryIcon?.visibility != View.GONE) batteryIcon?.visibility = View.GONE
        }
    }

    private fun updateBatteryLevel(level: Int, isNotCharging: Boolean) {
        // Branches are tried in order, so the shared bounds go to the lower band: 49 gives band 1
        // and 79 gives band 2, while 89 gives band 3 and 90 gives band 4.
        val newLevel =
            when {
                level < 21 -> 0    // [0,21)
                level in 21..49 -> 1
                level in 49..79 -> 2
                level in 79..89 -> 3
                else -> 4          // >= 90
            }

        // A non-charging state shows only the static icon, so the hidden animation is stopped even
        // when the band is unchanged.
        if (isNotCharging) batteryAnimation?.cancelAnimation()
        // The resources are only swapped when the band changes, so repeated events at the same
        // band leave the loaded animation alone, apart from restarting it if it was stopped.
        if (currentLevel == newLevel) {
            // Covers a switch back to charging within the same band: the visibility was made
            // VISIBLE just before, so the stopped animation is restarted here.
            if (!isNotCharging && batteryAnimation?.visibility == View.VISIBLE && batteryAnimation?.isAnimating != true) batteryAnimation?.playAnimation()
            return
        }
        currentLevel = newLevel

        // Stops the running animation before new composition data is loaded into the view.
        if (batteryAnimation?.isAnimating == true) batteryAnimation?.cancelAnimation()

        // Both resources are set even when their view is hidden, so a later visibility switch
        // shows the picture for the current band.
        when (newLevel) {
            0 -> {
                batteryAnimation?.setAnimation("lottie_battery_20.json")
                batteryIcon?.setImageResource(R.drawable.icon_battery_20)
            }
            1 -> {

                batteryAnimation?.setAnimation("lottie_battery_50.json")
                batteryIcon?.setImageResource(R.drawable.icon_battery_50)
            }
            2 -> {
                batteryAnimation?.setAnimation("lottie_battery_80.json")
                batteryIcon?.setImageResource(R.drawable.icon_battery_80)
            }
            3 -> {
                batteryAnimation?.setAnimation("lottie_battery_90.json")
                batteryIcon?.setImageResource(R.drawable.icon_battery_90)
            }
            else -> {
                batteryAnimation?.setAnimation("lottie_battery_100.json")
                batteryIcon?.setImageResource(R.drawable.icon_battery_100)
            }
        }

        // Plays only when visible, looping forever over the first 80% of the composition; a hidden
        // animation stays stopped until the same-band branch restarts it.
        if (batteryAnimation?.visibility == View.VISIBLE) {
            batteryAnimation?.setRepeatCount(ValueAnimator.INFINITE)
            batteryAnimation?.setMaxProgress(0.8f)
            batteryAnimation?.playAnimation()
        }
    }
    override fun getLayoutId2(): Int {
        return R.layout.fragment_main
    }

    companion object {
        /**
         * Attaches an empty Bundle as arguments.
         */
        fun newInstance(): MainFragment {
            val args = Bundle()
            val fragment = MainFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // --- RecyclerView 点击事件 ---
    private fun onFunctionClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // Acts only when CommonUtil.isFastClick returns true; names without a branch here, such as
        // a removed entry's, do nothing.
        if (CommonUtil.isFastClick()) {
            when (batteryFunctions[position].name) {
                "电池信息" -> Navigator.launch(requireContext(), PowerInspectActivity::class.java, "full")
                "手机加速" -> Navigator.launchAlt(requireContext(), KillBackgroundAppActivity::class.java, "full")
                "垃圾清理" -> Navigator.launch(requireContext(), CacheClearActivity::class.java, "full")
                "电池冷却" -> Navigator.launchAlt(requireContext(), PowerCoolingAnimationActivity::class.java, "full")
                "通知栏清理" -> Navigator.launch(requireContext(), NotificationManagerActivity::class.java, "full")
            }
        }
    }

    private var defaultFunctions: List<BatteryFunctionModel> =
        mutableListOf(
            BatteryFunctionModel(R.drawable.icon_function_dianchiwendu, "电池降温", "延长手机寿命", ""),
            BatteryFunctionModel(R.drawable.icon_function_dianchidi, "电池信息", "电池状态分析", ""),
        )

    /**
     * Order matters: initFunctionList removes entries by index and the refresh handler updates
     * position 2, which is 垃圾清理 while all five entries are present.
     */
    var batteryFunctions: MutableList<BatteryFunctionModel> =
        mutableListOf<BatteryFunctionModel>(
            BatteryFunctionModel(R.drawable.icon_function_model_dianchi, "电池信息", "电池状态分析", ""),
            BatteryFunctionModel(R.drawable.icon_function_shoujijiasu, "手机加速", "内存占用", "60%"),
            BatteryFunctionModel(R.drawable.icon_function_lajiqingli, "垃圾清理", "待清理", CacheStore.instance.get("cacheSize", "0.0GB") as String),
            BatteryFunctionModel(R.drawable.icon_function_dianchilengque, "电池冷却", "延长手机寿命", ""),
            BatteryFunctionModel(R.drawable.icon_function_tzl_qingli, "通知栏清理", "一键清除", ""),
        )
        private set

    var adapter: AdapterBatteryFunction? = null
        private set
    /**
     * Assigned in initViews; loadFeedAd uses isInitialized as a sign that the binding views are
     * ready.
     */
    lateinit var recyclerView: RecyclerView

    override fun useEventBus(): Boolean {
        return true
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        initViews()
        initFunctionList()
        startBatteryRefresh()
        launch {
            delay(3000)
            isReady = false
        }
    }

    /**
     * Each call installs a new main-looper Handler and sends it message 0 once; nothing reposts
     * that message, so each refresh pass comes from initView or onResume.
     */
    private fun startBatteryRefresh() {
        //开始刷新屏幕对应数据
        handler = object : Handler(Looper.getMainLooper()) {
            @SuppressLint("SetTextI18n")
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 0) {
                    // 检查是否需要延长刷新间隔并更新UI
                    val needDelayedUpdate =
                        tempView?.text?.length == 2 || usageTimeView?.text?.length == 1

                    if (needDelayedUpdate) {
                        handler?.postDelayed({

                            // 更新温度（带°C格式）
                            tempView?.let { tempView ->
                                val tempValue = BatteryBroadCastReceiver.getBatteryInfo().batteryTemp
                                tempView.text = "${tempValue}°C"
                            }
                        }, 500)

                        handler?.postDelayed({
                            val minutes = BatteryTimeEstimator.instance.getActiveUseTime(false)
                            // For example 135 minutes becomes "2" and "15", shown as 2小时15分钟.
                            val hours = (minutes / 60).toString()
                            val m = (minutes % 60).toString()
                            // 更新停留时间（带"小时"和"分钟"格式）
                            usageTimeView?.text = "${hours}小时${m}分钟"
                        }, 500) // 延长500毫秒
                    }

                    // 更新垃圾清理信息
                    for (batteryFunctionModel in batteryFunctions) {
                        if (batteryFunctionModel.name == "垃圾清理") {
                            val cacheStore = CacheStore.instance
                            batteryFunctionModel.num =
                                if (cacheStore.get("cacheSize", "0.0") == "0.0") {
                                    val randomNumber = CommonUtil.getRandomNumber()
                                    "${randomNumber}MB"
                                } else {
                                    cacheStore.get("cacheSize", "0.0").toString()
                                }
                            break
                        }
                    }
                    // Rebinds only position 2; change animations are switched off in
                    // initFunctionList, so the row is redrawn without a crossfade.
                    adapter?.notifyItemChanged(2)
                }
            }
        }
        handler?.sendEmptyMessage(0)
    }
    @SuppressLint("SetTextI18n")
    override fun onLazyLoad() {
        // 优先使用已有的电池状态初始化
        if (BatteryBroadCastReceiver.getBatteryInfo().statusBattery != null) {
            val stickyBatteryStatus = BatteryBroadCastReceiver.getBatteryInfo().statusBattery
            registerBatteryStatusEventBus(stickyBatteryStatus!!)
        } else {
            // 没有电池状态时，使用电量文本初始化
            val batteryNow = BatteryBroadCastReceiver.getBatteryInfo().batteryNow
            batteryLevelView?.text = batteryNow
            val powerSave = try {
                // For example "85%" becomes 85; text that cannot be parsed falls back to 0, which
                // selects band 0.
                batteryNow.replace("%", "").trim().toInt()
            } catch (e: Exception) {
                DebugLog.log("电量为空！")
                e.printStackTrace()
                0
            }
            // Passing false keeps the animation path, which plays only if the animation view is
            // already visible.
            updateBatteryLevel(powerSave, false)
        }
    }

    private fun initFunctionList() {
        // The first removeAt(1) drops 手机加速, after which 垃圾清理 shifts to index 1 and is dropped by
        // the second; removing the last entry then drops 通知栏清理, leaving 电池信息 and 电池冷却.
        if (CommonUtil.hideClean()) {
            // 隐藏清理
            batteryFunctions.removeAt(1) //删除手机加速
            batteryFunctions.removeAt(1) //删除垃圾清理
            batteryFunctions.removeAt(batteryFunctions.size - 1) //删除通知栏清理
        }

        adapter =
            AdapterBatteryFunction(batteryFunctions, requireActivity()).apply {
                setOnItemClickListener { adapter, view, position ->
                    onFunctionClick(adapter, view, position)
                }
            }

        // Only the orientation and the spacing passed to CustomDecoration differ between the two
        // layouts.
        if (AppConfig.isVerticalLayout()) {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(CustomDecoration(left = 30))
            recyclerView.adapter = adapter
        } else {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(CustomDecoration(right = 12))
            recyclerView.adapter = adapter
        }

        // The cast expects the RecyclerView's animator to be a SimpleItemAnimator.
        val itemAnimator = recyclerView.itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    override fun initListener() {
    }

    /**
     * 初始化
     * 视图
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun initViews() {
        // 绑定视图
        storageView = mDataBinding.tvStorage
        detailButton = mDataBinding.tvDetail
        saveButton = mDataBinding.tvSave
        batteryLevelView = mDataBinding.tvBatteryLevel
        batteryAnimation = mDataBinding.lottieBattery
        messageButton = mDataBinding.ivMessage
        tempView = mDataBinding.tvTemperature
        batteryIcon = mDataBinding.ivBattery
        usageTimeView = mDataBinding.tvUsageTime

        // 初始化 RecyclerView
        recyclerView = mDataBinding.rcvMainFunction

        // 事件
        messageButton?.let {
            ViewUtils.throttleClick(it) {
                startActivity(
                    Intent(
                        requireContext(),
                        MessageCenterActivity::class.java,
                    ),
                )
            }
        }


        // In the vertical layout the save button text is set here; other layouts keep the text
        // from the layout file.
        if (AppConfig.isVerticalLayout()) {
            saveButton!!.text = "一键省电"
        }

        saveButton?.let {
            ViewUtils.throttleClick(it) {
                // Clicks inside the first 3 seconds after initView are ignored.
                if (!isReady){
                    Navigator.launchAlt(requireContext(), PowerSaveActivity::class.java, "full")
                }
            }
        }
        detailButton?.let {
            ViewUtils.throttleClick(it) {
                // The click has to pass both ViewUtils.throttleClick and CommonUtil.isFastClick
                // returning true.
                if (CommonUtil.isFastClick()) {
                    if (CommonUtil.checkUsagePermission()) {
                        //打开
                        Navigator.launch(
                            requireContext(),
                            PowerDetailActivity::class.java, "full",
                        )
                    } else {
                        // Without usage access a dialog is shown; its first callback opens the
                        // detail screen and the second does nothing.
                        PermissionDialogs.showPermissionDetail(
                            false,
                            "使用情况",
                            requireContext(),
                            {
                                Navigator.launch(
                                    requireContext(),
                                    PowerDetailActivity::class.java, "full",
                                )
                            },
                            {},
                        )
                    }
                }
            }
        }
        ViewStyler.apply(saveButton)

        // INVISIBLE hides the detail button for channel "003" but keeps its space in the layout.
        if (VariantConfig.instance.getChannel() == "003") {
            mDataBinding.tvDetail.visibility = View.INVISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts a new refresh pass each time the fragment resumes, replacing the handler built in
        // initView.
        startBatteryRefresh()

        // feedRequested lets onResume request the ad only once per fragment instance; later loads
        // come from RefreshAdInfoEvent.
        if (!feedRequested) {
            feedRequested = true
            loadFeedAd()
        }
    }

    fun loadFeedAd() {
        // Returns without loading when the views are not bound, when the container already holds
        // an ad view, or while a request is pending.
        if (!::recyclerView.isInitialized) return
        if (mDataBinding.adContainer.childCount > 0) return
        if (feedAdLoading) return

        feedAdLoading = true
        // Cleared per request so that only a dismissal after this load enables a reload from the
        // refresh event.
        isCloseAd = false

        sqAdBridge.startFeed(
            requireActivity(),
            mDataBinding.adContainer,
            object : FeedAdListener {
                override fun onAdShow() {
                    super.onAdShow()
                    feedAdLoading = false
                }

                override fun onAdLoadedFail() {
                    super.onAdLoadedFail()
                    feedAdLoading = false
                }

                // Only a dismissal sets isCloseAd; the reload then waits for a RefreshAdInfoEvent
                // of type 0.
                override fun onDislike() {
                    super.onDislike()
                    // 关闭广告后，等待刷新事件重新加载广告
                    isCloseAd = true
                }
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAdInfoEventBus(refresh: RefreshAdInfoEvent) {
        // Events of any other type, or arriving while the ad was not dismissed, are ignored.
        if (isCloseAd && refresh.type == 0) {
            loadFeedAd()
        }
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun registerBatteryStatusEventBus(it: BatteryUtils.Status) {
        // 电池状态事件到来时刷新
        val status = it.status
        // 放电或充满时显示静态图标，充电时播放动画
        val isNotCharging = status == BatteryManager.BATTERY_STATUS_DISCHARGING ||
            status == BatteryManager.BATTERY_STATUS_FULL
        // Visibility is decided before the level update because updateBatteryLevel plays or
        // restarts the animation based on its current visibility.
        updateChargingVisibility(isNotCharging)

        updateBatteryLevel(it.level, isNotCharging)

        batteryLevelView?.text = "${it.level}%"
        storageView?.text = StorageFormatter.format(App.appInfo)
        tempView?.text = "${BatteryBroadCastReceiver.getBatteryInfo().batteryTemp}°C"

        // The active-use time is converted to hours and minutes in the same way as in the refresh
        // handler.
        val minutes = BatteryTimeEstimator.instance.getActiveUseTime(false)
        val hours = (minutes / 60).toString()
        val m = (minutes % 60).toString()
        usageTimeView?.text = "${hours}小时${m}分钟"
    }
}
