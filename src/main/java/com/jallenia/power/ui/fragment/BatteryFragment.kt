/*
 * Drives the battery screen: it shows the charge level, a charging or discharging status with an
 * hours-and-minutes estimate, and three Lottie animations tied to the power source. It also shows
 * either a fixed set of shortcut cards or a list of function rows, plus a feed ad. initView caches
 * the binding's views into nullable fields. onLazyLoad then fills them from
 * BatteryBroadCastReceiver's latest info and replays any cached status into
 * registerBatteryStatusEventBus. Later EventBus posts of BatteryUtils.Status re-render the same
 * views. Ad loading is gated by the feedLoading and pendingAdRefresh flags, which onResume, the ad
 * listener and RefreshAdInfoEvent read and write.
 */
package com.jallenia.power.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.BatteryManager
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.jallenia.ad.SQAdBridge
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.adapter.AdapterPhoneFunction
import com.jallenia.power.config.CustomDecoration
import com.jallenia.power.databinding.FragmentBatteryBinding
import com.jallenia.power.event.RefreshAdInfoEvent
import com.jallenia.power.model.PhoneFunctionModel
import com.jallenia.power.receiver.BatteryBroadCastReceiver
import com.jallenia.power.ui.activity.CacheClearActivity
import com.jallenia.power.ui.activity.IntelligentRegulationActivity
import com.jallenia.power.ui.activity.KillBackgroundAppActivity
import com.jallenia.power.ui.activity.NotificationManagerActivity
import com.jallenia.power.ui.activity.PowerCoolingAnimationActivity
import com.jallenia.power.ui.activity.PowerInspectActivity
import com.jallenia.power.ui.activity.PowerSaveActivity
import com.jallenia.power.util.CommonUtil
import com.jallenia.power.view.weight.BatteryView
import com.didichuxing.doraemonkit.util.BatteryUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdSwitch
import unnamed.BatteryTimeEstimator
import unnamed.Navigator
import unnamed.RandomNumbers
import unnamed.SpHelper

class BatteryFragment : BaseLazyFragment<BaseViewModel<*>, FragmentBatteryBinding>() {

    /**
     * Assigned in initView; loadFeedAd checks isInitialized on it to tell whether initView has run
     * yet.
     */
    lateinit var rcvBatteryFunction: RecyclerView
    /**
     * Only created in the list branch of onLazyLoad; stays null when AdSwitch is enabled, so every
     * adapter call below is null-safe and becomes a no-op in card mode.
     */
    private var functionAdapter: AdapterPhoneFunction? = null
    /**
     * Built once at construction. The click handler indexes this list by position, while onResume
     * refills the adapter's items from a fresh initFunctionData call.
     */
    private var functionModels: List<PhoneFunctionModel> = CommonUtil.initFunctionData()

    /**
     * Set by the ad's onDislike callback and cleared at the start of each loadFeedAd; a
     * RefreshAdInfoEvent of type 1 only reloads the ad while it is true.
     */
    var pendingAdRefresh = false
    private var pendingTitles: ArrayList<String> = ArrayList()
    /**
     * Makes onResume request the feed ad at most once per fragment instance; later reloads come
     * only through refreshAdInfoEventBus.
     */
    private var feedRequested = false
    /**
     * True from the start of a feed request until onAdShow or onAdLoadedFail, and it blocks
     * overlapping requests in loadFeedAd.
     */
    var feedLoading = false

    /**
     * Lazy so requireActivity is not called until first use (the list branch of onLazyLoad or
     * loadFeedAd), when the fragment is attached; calling it earlier would throw.
     */
    private val adBridgeLazy = lazy { SQAdBridge(requireActivity()) }
    private val adBridge get() = adBridgeLazy.value

    override fun getLayoutId2(): Int = 2131493103

    /**
     * 可以使用eventBus
     */
    override fun useEventBus(): Boolean = true

    /**
     * Copies binding views into nullable fields; every later method reaches the views through
     * these fields with ?., so this must run before onLazyLoad and before any status event is
     * handled.
     */
    override fun initView() {
        firstChargingAnimation = mDataBinding.lottieCharging1
        secondChargingAnimation = mDataBinding.lottieCharging2
        thirdChargingAnimation = mDataBinding.lottieCharging3
        percentText = mDataBinding.tvBatteryPercent
        statusText = mDataBinding.tvBatteryStatus
        hoursText = mDataBinding.tvHours
        minutesText = mDataBinding.tvMinutes
        rcvBatteryFunction = mDataBinding.rcvBatteryFunction
        imgPower1 = mDataBinding.ivPower1
        imgPower2 = mDataBinding.ivPower2
        imgPower3 = mDataBinding.ivPower3
        batteryView = mDataBinding.batteryView
        layoutTime = mDataBinding.layoutTime
    }


    /**
     * 初始化加载
     */
    @SuppressLint("SetTextI18n")
    override fun onLazyLoad() {
        // All three views load the same asset and loop forever, but none plays here except the
        // first one, in the charging branch below; updateChargingView later chooses which one
        // runs.
        firstChargingAnimation?.setAnimation("lottie_charging.json")
        firstChargingAnimation?.repeatCount = LottieDrawable.INFINITE

        secondChargingAnimation?.setAnimation("lottie_charging.json")
        secondChargingAnimation?.repeatCount = LottieDrawable.INFINITE

        thirdChargingAnimation?.setAnimation("lottie_charging.json")
        thirdChargingAnimation?.repeatCount = LottieDrawable.INFINITE

        // Formats the level as text with a percent sign, e.g. 57 becomes "57%" (a number's string
        // has no "%" suffix, so one is appended).
        val batteryPercentage = BatteryBroadCastReceiver.getBatteryInfo().batteryPercentage
        val percentValue = batteryPercentage.toString()
        percentText?.text = percentValue.takeIf { it.endsWith("%") } ?: "$percentValue%"
        
        // A level of -1 leaves the battery bar untouched; any other value stops its animation and
        // sets the progress.
        if (batteryPercentage != -1) {
            mDataBinding.batteryView.stopAnimation()
            mDataBinding.batteryView.setBatteryProgress(batteryPercentage)
            // Colour bands are checked in order: 0–20, 21–40, 50 and above, and otherwise the
            // remaining 41–49 range; e.g. 45 fails the first three tests and falls to the else
            // branch.
            when {
                batteryPercentage <= 20 -> batteryView?.setBatteryProgressColor(Color.parseColor("#FF561E"))
                batteryPercentage <= 40 -> batteryView?.setBatteryProgressColor(Color.parseColor("#FFA93D"))
                batteryPercentage >= 50 -> batteryView?.setBatteryProgressColor(Color.parseColor("#67F380"))
                else -> {
                    batteryView?.setBatteryProgressColor(Color.parseColor("#00C359"))
                }
            }
        }

        // Any status other than 1 or 4 takes the discharging path with the first animation hidden;
        // 1 and 4 take the charging path, which starts the first animation.
        if (BatteryBroadCastReceiver.getBatteryInfo().batteryStatus != 1 && BatteryBroadCastReceiver.getBatteryInfo().batteryStatus != 4) {
            firstChargingAnimation?.visibility = View.INVISIBLE
            // 估算使用时间（分钟）
            val totalMinutes = BatteryTimeEstimator.getActiveUseTime()
            // Splits the estimate with integer division, e.g. 135 minutes shows as 2 hours and 15
            // minutes.
            val hours = totalMinutes / 60
            val minutes = totalMinutes % 60

            hoursText?.text = hours.toString()
            minutesText?.text = minutes.toString()
            statusText?.text = "当前正在耗电,可用预计"
        } else {
            // 开始充电动画
            firstChargingAnimation?.playAnimation()
            // Compares the percentage's string form with "100" to pick the fully charged message
            // over the charging one.
            statusText?.text = if (BatteryBroadCastReceiver.getBatteryInfo().batteryPercentage.toString() == "100") "已充满，请及时移除充电器" else "当前正在充电,充满预计"
            // 估算使用时间（分钟）
            val totalMinutes = BatteryTimeEstimator.getActiveUseTime(true)
            val hours = totalMinutes / 60
            val minutes = totalMinutes % 60
            hoursText?.text = hours.toString()
            minutesText?.text = minutes.toString()
        }

        // Replays the last cached status through the same handler EventBus uses, so the first
        // render matches later updates without waiting for a new broadcast.
        if (BatteryBroadCastReceiver.getBatteryInfo().statusBattery != null) {
            registerBatteryStatusEventBus(BatteryBroadCastReceiver.getBatteryInfo().statusBattery!!)
        }
        // With AdSwitch enabled the fixed cards get direct click listeners and the list stays
        // without an adapter; otherwise the list branch builds the adapter and its click routing.
        if (AdSwitch.isEnabled()) {
            mDataBinding.cardIntelligentRegulation.setOnClickListener {
                Navigator.start(requireContext(), IntelligentRegulationActivity::class.java, "full")
            }
            mDataBinding.cardPowerInspect.setOnClickListener {
                Navigator.start(requireContext(), PowerInspectActivity::class.java, "full")
            }
            mDataBinding.cardPowerCooling.setOnClickListener {
                Navigator.startWithAd(requireContext(), PowerCoolingAnimationActivity::class.java, "full")
            }
            mDataBinding.cardPowerSave.setOnClickListener {
                Navigator.startWithAd(requireContext(), PowerSaveActivity::class.java, "full")
            }
            // Only the random count is coloured red: the span covers 0 to value.length of its own
            // builder, which is then appended between the fixed prefix and the "款" suffix.
            val builder = SpannableStringBuilder("已发现耗电软件")
            val value = CommonUtil.getRandomNumbers()
            val value1 = SpannableStringBuilder(value)
            val colorSpan = ForegroundColorSpan(Color.parseColor("#FF0000"))
            value1.setSpan(colorSpan, 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(value1).append("款")
            mDataBinding.tvPowerConsumingApps.text = builder
        } else {
            // Added only in the list branch, so the decoration is attached once per onLazyLoad
            // call in that mode.
            rcvBatteryFunction.addItemDecoration(CustomDecoration(8))
            functionAdapter = AdapterPhoneFunction(requireContext(), functionModels, 2131493196, isShowAd = false, adBridge = adBridge, activity = requireActivity())
            // Navigation runs only when isFastClick returns true. Rows are matched by their tips
            // text, so a tips string not in the when does nothing, and a changed wording in
            // initFunctionData silently stops navigation.
            functionAdapter!!.setOnItemClickListener { _, _, position ->
                if (CommonUtil.isFastClick()) {
                    when (functionModels[position].tips) {
                        "使手机用电达到最佳状态" -> Navigator.start(requireContext(), IntelligentRegulationActivity::class.java, "full")
                        "电池状态分析，提高续航" -> Navigator.start(requireContext(), PowerInspectActivity::class.java, "full")
                        "垃圾过多影响手机性能" -> Navigator.startWithAd(requireContext(), CacheClearActivity::class.java, "full")
                        "一键还你干净的通知栏" -> Navigator.start(requireContext(), NotificationManagerActivity::class.java, "full")
                        "不清理将导致手机运行卡顿" -> Navigator.startWithAd(requireContext(), KillBackgroundAppActivity::class.java, "full")
                        "温度过高影响手机性能" -> Navigator.startWithAd(requireContext(), PowerCoolingAnimationActivity::class.java, "full")
                        "手机电量消耗较快" -> Navigator.startWithAd(requireContext(), PowerSaveActivity::class.java, "full")
                    }
                }
            }
            rcvBatteryFunction.adapter = functionAdapter //设置适配器

        }
    }

    /**
     * Returns early unless the fragment is attached with a live, non-finishing activity and
     * initView has run. It also returns if the container already holds an ad view or a request is
     * in flight, so repeated calls add at most one ad.
     */
    fun loadFeedAd() {
        if (!isAdded || context == null || activity == null) {
            return
        }
        if (requireActivity().isFinishing) return
        if (!this::rcvBatteryFunction.isInitialized) {
            return
        }
        if (mDataBinding.flFeedAd.childCount > 0) return
        if (feedLoading) return
        // Both flags change before startFeed, so an event that arrives during the request neither
        // starts a second load nor triggers a reload.
        feedLoading = true
        pendingAdRefresh = false

        adBridge.startFeed(
            requireActivity(),
            mDataBinding.flFeedAd,
            object : FeedAdListener {
                override fun onAdShow() {
                    super.onAdShow()
                    feedLoading = false
                }

                override fun onAdLoadedFail() {
                    super.onAdLoadedFail()
                    feedLoading = false
                }

                // Only marks the ad for reload; the new request waits for a RefreshAdInfoEvent of
                // type 1, and loadFeedAd still returns early while the container has children.
                override fun onDislike() {
                    super.onDislike()
                    pendingAdRefresh = true
                }
            }
        )
    }

    override fun initData() {

    }

    /**
     * 权限回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 2 is the screen-settings write-permission round trip; the regulation screen
        // opens only if Settings.System.canWrite now returns true.
        super.onActivityResult(requestCode, resultCode, data)
        //跳转到智能调节屏幕界面
        if (requestCode == 2) {
            if (Settings.System.canWrite(requireContext())) {
                startActivity(Intent(requireContext(), IntelligentRegulationActivity::class.java))
            } else {
                Toast.makeText(requireContext(), "您已拒绝修系统Setting的屏幕亮度权限", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Rebuilds the adapter's rows from initFunctionData on every resume, then redraws, so figures
     * set by the status handler are replaced until the next status event.
     */
    override fun onResume() {
        super.onResume()
        functionAdapter?.items?.clear()
        functionAdapter?.items?.addAll(CommonUtil.initFunctionData())
        functionAdapter?.notifyDataSetChanged()

        // The stored preference is cast to Boolean, so a non-Boolean value saved under this key
        // would throw here.
        if (SpHelper.get("isAgreePolicy", false) as Boolean) {
            loadAdIfAgreed()
        }

        // The first resume triggers the initial feed ad; the flag is set before the call so
        // re-entrant resumes do not repeat it.
        if (!feedRequested) {
            feedRequested = true
            loadFeedAd()
        }
    }

    fun loadAdIfAgreed() {
    }

    /**
     * Runs on the main thread; a refresh event reloads the ad only when its type is 1 and a
     * dislike has set pendingAdRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAdInfoEventBus(refresh: RefreshAdInfoEvent) {
        if (pendingAdRefresh && refresh.type == 1) {
            loadFeedAd()
        }
    }

    /**
     * Re-renders the header for a posted status and is also called directly from onLazyLoad.
     * CHARGING and FULL animate the bar and show the three animations before updateChargingView
     * picks one; other statuses redraw the bar by level and hide all three. It ends by refreshing
     * three list rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun registerBatteryStatusEventBus(it: BatteryUtils.Status) {
        //百分比
        percentText?.text = it.level.toString() + "%"

        when (it.status) {
            BatteryManager.BATTERY_STATUS_CHARGING -> {
                batteryView?.startAnimation()
                val batteryInfo = BatteryBroadCastReceiver.getBatteryInfo()
                // At 100 percent the time layout is hidden instead of showing an estimate.
                if (batteryInfo.batteryPercentage == 100) {
                    statusText?.text = "已充满，请及时移除充电器"
                    if (layoutTime?.visibility != View.INVISIBLE) {
                        layoutTime?.visibility = View.INVISIBLE
                    }
                } else {
                    statusText?.text = "当前正在充电,充满预计"
                    // 估算使用时间（分钟）
                    val totalMinutes = BatteryTimeEstimator.getActiveUseTime()
                    val hours = totalMinutes / 60
                    val minutes = totalMinutes % 60
                    // A zero estimate (for example 0 hours and 0 minutes) hides the time layout,
                    // so a "0 : 0" is never shown while charging.
                    if (hours <= 0 && minutes <= 0) {
                        if (layoutTime?.visibility != View.INVISIBLE) {
                            layoutTime?.visibility = View.INVISIBLE
                        }
                    } else {
                        hoursText?.text = hours.toString()
                        minutesText?.text = minutes.toString()
                        if (layoutTime?.visibility != View.VISIBLE) {
                            layoutTime?.visibility = View.VISIBLE
                        }
                    }
                }
                if (firstChargingAnimation?.visibility != View.VISIBLE) {
                    firstChargingAnimation?.visibility = View.VISIBLE
                }
                if (secondChargingAnimation?.visibility != View.VISIBLE) {
                    secondChargingAnimation?.visibility = View.VISIBLE
                }
                if (thirdChargingAnimation?.visibility != View.VISIBLE) {
                    thirdChargingAnimation?.visibility = View.VISIBLE
                }
                // The power type chooses which single animation and icon stay active, through
                // updateChargingView.
                updateChargingView(batteryInfo.batteryPowerType)
            }

            // Shows the same status text as charging below 100 percent and always makes the time
            // layout visible, even for a zero estimate.
            BatteryManager.BATTERY_STATUS_FULL -> {
                batteryView?.startAnimation()
                statusText?.text = "当前正在充电,充满预计"
                // 估算使用时间（分钟）
                val totalMinutes = BatteryTimeEstimator.getActiveUseTime()
                val hours = totalMinutes / 60
                val minutes = totalMinutes % 60

                hoursText?.text = hours.toString()
                minutesText?.text = minutes.toString()
                if (layoutTime?.visibility != View.VISIBLE) {
                    layoutTime?.visibility = View.VISIBLE
                }
                if (firstChargingAnimation?.visibility != View.VISIBLE) {
                    firstChargingAnimation?.visibility = View.VISIBLE
                }
                if (secondChargingAnimation?.visibility != View.VISIBLE) {
                    secondChargingAnimation?.visibility = View.VISIBLE
                }
                if (thirdChargingAnimation?.visibility != View.VISIBLE) {
                    thirdChargingAnimation?.visibility = View.VISIBLE
                }
                updateChargingView(BatteryBroadCastReceiver.getBatteryInfo().batteryPowerType)
            }

            else -> {
                // The bar's animation is stopped before the static progress and colour are set,
                // using the same bands as onLazyLoad, applied to it.level.
                batteryView?.stopAnimation()
                batteryView?.setBatteryProgress(it.level)
                when {
                    it.level <= 20 -> batteryView?.setBatteryProgressColor(Color.parseColor("#FF561E"))
                    it.level <= 40 -> batteryView?.setBatteryProgressColor(Color.parseColor("#FFA93D"))
                    it.level >= 50 -> batteryView?.setBatteryProgressColor(Color.parseColor("#67F380"))
                    else -> {
                        batteryView?.setBatteryProgressColor(Color.parseColor("#00C359"))
                    }
                }

                // These three ids are the same ones updateChargingView uses for each slot when
                // that slot is not the active one.
                imgPower1?.setImageResource(2131231380)
                imgPower2?.setImageResource(2131231386)
                imgPower3?.setImageResource(2131231388)
                // 估算使用时间（分钟）
                val totalMinutes = BatteryTimeEstimator.getActiveUseTime()
                val hours = totalMinutes / 60
                val minutes = totalMinutes % 60

                hoursText?.text = hours.toString()
                minutesText?.text = minutes.toString()
                statusText?.text = "当前正在耗电,可用预计"
                if (layoutTime?.visibility != View.VISIBLE) {
                    layoutTime?.visibility = View.VISIBLE
                }
                if (firstChargingAnimation?.visibility != View.INVISIBLE) {
                    firstChargingAnimation?.visibility = View.INVISIBLE
                }
                if (secondChargingAnimation?.visibility != View.INVISIBLE) {
                    secondChargingAnimation?.visibility = View.INVISIBLE
                }
                if (thirdChargingAnimation?.visibility != View.INVISIBLE) {
                    thirdChargingAnimation?.visibility = View.INVISIBLE
                }
            }
        }

        //电池温度
        // Rows are found by their tips, as the click handler finds them: their positions differ
        // between the four- and seven-row lists and with LayoutModes.isFold() (initFunctionData).
        // The four-row list has no memory row, so the memory figure goes nowhere there.
        functionAdapter?.data?.firstOrNull { it.tips == "温度过高影响手机性能" }?.number = BatteryBroadCastReceiver.getBatteryInfo().batteryTemp
        functionAdapter?.data?.firstOrNull { it.tips == "手机电量消耗较快" }?.number = CommonUtil.getRandomNumbers()
        // Strips a literal ".00" from the generated figure, e.g. "12.00" becomes "12"; other
        // decimals are kept.
        functionAdapter?.data?.firstOrNull { it.tips == "不清理将导致手机运行卡顿" }?.number = RandomNumbers.next().replace(".00", "")
        //更新列表
        functionAdapter?.notifyDataSetChanged()
    }

    /**
     * 正在充电动画
     *
     * @param powerType
     */
    private fun updateChargingView(powerType: Int) {
        // Only 0, 1 and 2 are handled; any other power type leaves the animations and icons as
        // they were.
        when (powerType) {
            // Slot 0 active: only the first image gets 2131231381, while the other two get the ids
            // used when they are inactive.
            0 -> {
                // Only the selected animation is played. The other two are hidden, and cancelAnimation is
                // called on them.
                if (firstChargingAnimation?.isAnimating == true) {
                    firstChargingAnimation?.resumeAnimation()
                } else {
                    firstChargingAnimation?.playAnimation()
                }
                imgPower1?.setImageResource(2131231381)
                imgPower2?.setImageResource(2131231386)
                imgPower3?.setImageResource(2131231388)

                firstChargingAnimation?.run {
                    visibility = View.VISIBLE
                }
                secondChargingAnimation?.run {
                    visibility = View.INVISIBLE
                    cancelAnimation()
                }
                thirdChargingAnimation?.run {
                    visibility = View.INVISIBLE
                    cancelAnimation()
                }
            }

            // Slot 1 active: the second image switches to 2131231387, and the first and third keep
            // their inactive ids.
            1 -> {
                if (secondChargingAnimation?.isAnimating == true) {
                    secondChargingAnimation?.resumeAnimation()
                } else {
                    secondChargingAnimation?.playAnimation()
                }
                imgPower1?.setImageResource(2131231380)
                imgPower2?.setImageResource(2131231387)
                imgPower3?.setImageResource(2131231388)
                secondChargingAnimation?.run {
                    visibility = View.VISIBLE
                }
                firstChargingAnimation?.run {
                    visibility = View.INVISIBLE
                    cancelAnimation()
                }
                thirdChargingAnimation?.run {
                    visibility = View.INVISIBLE
                    cancelAnimation()
                }

            }

            // Slot 2 active: the third image switches to 2131231389. The order matches slots 0 and
            // 1: play or resume first, then set visibility and cancel the others.
            2 -> {
                if (thirdChargingAnimation?.isAnimating == true) {
                    thirdChargingAnimation?.resumeAnimation()
                } else {
                    thirdChargingAnimation?.playAnimation()
                }
                imgPower1?.setImageResource(2131231380)
                imgPower2?.setImageResource(2131231386)
                imgPower3?.setImageResource(2131231389)
                thirdChargingAnimation?.let {
                    it.visibility = View.VISIBLE
                }
                secondChargingAnimation?.run {
                    visibility = View.INVISIBLE
                    cancelAnimation()
                }
                firstChargingAnimation?.run {
                    visibility = View.INVISIBLE
                    cancelAnimation()
                }
            }
        }
    }

    companion object {
        /**
         * Attaches an empty Bundle, so arguments is non-null but has no keys.
         */
        fun newInstance(): BatteryFragment {
            val args = Bundle()
            val fragment = BatteryFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * 充电进行中的动画
     */

    private var firstChargingAnimation: LottieAnimationView? = null

    /**
     * Played only for power type 2; updateChargingView cancels and hides it for types 0 and 1.
     */
    private var thirdChargingAnimation: LottieAnimationView? = null


    /**
     * Played only for power type 1; hidden and cancelled otherwise by updateChargingView.
     */
    private var secondChargingAnimation: LottieAnimationView? = null

    // 总体 电池百分比
    private var percentText: TextView? = null

    /**
     * 根据充电状态 更新 标记 %
     * 充电 显示 充电状态，以及剩余充电时间
     * 耗电 显示 电池使用状态，以及可用时间
     */
    private var statusText: TextView? = null

    /**
     * Holds the whole hours of the estimate; paired with minutesText, which holds the remainder.
     */
    private var hoursText: TextView? = null

    private var minutesText: TextView? = null

    /**
     * Receives the level, colour band and start or stop of the charging animation from both
     * onLazyLoad and the status handler.
     */
    private var batteryView: BatteryView? = null

    /**
     * The three icons mark the power-source slots; updateChargingView and the discharging branch
     * set all three together.
     */
    private var imgPower1: ImageView? = null

    private var imgPower2: ImageView? = null

    private var imgPower3: ImageView? = null

    // 充电 耗电 显示状态
    private var layoutTime: View? = null
}
