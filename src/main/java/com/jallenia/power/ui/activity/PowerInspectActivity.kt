/*
 * Shows a battery inspection screen with live battery readings and a list of phone functions, each
 * of which opens another screen when tapped. loadData builds the function list, fills voltage,
 * charge status, capacity and temperature from BatteryBroadCastReceiver's cached info, and chooses
 * a grid or plain list depending on the device form. Battery status events arrive on the main
 * thread through EventBus and refresh the same four readings. The fields blockBack,
 * resumeAdPending and adShown decide whether the ad named by the "adType" extra is shown when the
 * transition animation ends, or on the next onResume if the screen was stopped during the
 * animation.
 */
package com.jallenia.power.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.BatteryManager
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.ad.SQAdManager
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.adapter.AdapterPhoneFunction
import com.jallenia.power.adapter.UniversalPhoneAdapter
import com.jallenia.power.config.CustomDecoration
import com.jallenia.power.databinding.ActivityPowerInspectBinding
import com.jallenia.power.model.PhoneFunctionModel
import com.jallenia.power.receiver.BatteryBroadCastReceiver
import com.jallenia.power.ui.main.AdBaseActivity
import com.jallenia.power.util.CommonUtil
import com.didichuxing.doraemonkit.util.BatteryUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdRetry
import unnamed.DeviceFlags
import unnamed.LayoutModes
import unnamed.ListUtils
import unnamed.Navigator
import unnamed.PermissionDialogs
import unnamed.PowerUtils
import unnamed.VariantConfig
import unnamed.formatDecimal

class PowerInspectActivity : AdBaseActivity<BaseViewModel<*>, ActivityPowerInspectBinding>() {

    /**
     * Set as soon as showAd gets past the re-splash check. After that, onResume never tries to
     * show the ad again.
     */
    private var adShown = false
    /**
     * Stays true until the transition animation's completion callback runs. While it is true, the
     * back key is swallowed, and onStop clears resumeAdPending.
     */
    var blockBack = true
    /**
     * Cleared by onStop when the screen is left during the animation. The animation callback then
     * skips the ad, and onResume shows it instead and sets this back to true.
     */
    var resumeAdPending = true
    /**
     * Shared by both adapters and both click handlers. The handlers look entries up by position
     * and dispatch on the tips text, not on the title.
     */
    lateinit var data: MutableList<PhoneFunctionModel>
    lateinit var adapterPhoneFunction: AdapterPhoneFunction
    lateinit var universalPhoneAdapter: UniversalPhoneAdapter
    lateinit var tvProlong: TextView
    lateinit var lottieAnimationView: LottieAnimationView
    lateinit var tvTips: TextView
    lateinit var rcvFunction: RecyclerView
    lateinit var splashLayout: ConstraintLayout
    lateinit var powerGoodLottie: LottieAnimationView
    private var tvVoltage: TextView? = null
    private var tvChargeStatus: TextView? = null
    private var tvTemp: TextView? = null
    private var tvMah: TextView? = null
    lateinit var tvProgress: TextView
    lateinit var ivBack: ImageView
    override fun getLayoutId(): Int = R.layout.activity_power_inspect

    override fun initDataObserver() {

    }

    override fun initView() {
        readAdType()

        tvProgress = mDataBinding.tvProgress

        lottieAnimationView = mDataBinding.lottie

        splashLayout = mDataBinding.llSplash

        tvTips = mDataBinding.tvTips

        rcvFunction = mDataBinding.rcvBatteryFunction

        tvVoltage = mDataBinding.tvVoltage
        tvChargeStatus = mDataBinding.tvChargeStatus
        tvTemp = mDataBinding.tvTemp
        tvMah = mDataBinding.tvMah

        tvProlong = mDataBinding.tvProlong
        ivBack = mDataBinding.ivBack

        powerGoodLottie = mDataBinding.ivPowerGood
        // Starts the feed ad in its container before the transition animation begins.
        adBridge.startFeed(this, mDataBinding.adContainer)
        // The completion callback turns off the start-check flag and lets the back key through. It
        // shows the ad only if onStop has not deferred it to onResume.
        CommonUtil.startPlayTransitionLottie(this, tvProgress, splashLayout) {
            setStartCheckEnabled(false)
            blockBack = false
            if (resumeAdPending) showAd()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun loadData() {
        super.loadData()
        val functionData = CommonUtil.initFunctionData().toMutableList()

        // 简易模式使用精简的功能列表
        if (DeviceFlags.isSimpleMode()) {
            // Simple mode uses three fixed entries in place of the full list.
            data = ListUtils.asMutableList(
                PhoneFunctionModel(
                    R.drawable.ic_power_phone_regulate,
                    "充电保护",//标题
                    "使手机用电达到最佳状态",//提示
                    btnText = "立即保护"//按钮显示文案
                ),
                PhoneFunctionModel(
                    R.drawable.ic_power_phone_speed,
                    "手机加速",
                    "不清理将导致手机运行卡顿",
                    btnText = "立即加速"
                ),
                PhoneFunctionModel(
                    R.drawable.ic_power_phone_analysis,
                    "耗电分析",
                    "电量详情",
                    btnText = "立即分析"
                ),
            )
            // Keeps only entries whose tips match one of four texts. Of the three simple-mode
            // entries, only the charging-protection one matches, so the list becomes that single
            // entry. Channel "003" then removes it as well, leaving an empty list.
            if (CommonUtil.hideClean()) {
                data = ListUtils.toMutableList(data.filter {
                    it.tips == "温度过高影响手机性能" || it.tips == "手机电量消耗较快" || it.tips == "电池状态分析，提高续航" ||
                            it.tips == "使手机用电达到最佳状态"
                })
                if (VariantConfig.channel() == "003") {
                    data = ListUtils.toMutableList(data.filter {
                        it.tips != "使手机用电达到最佳状态"
                    })
                }
            }

        } else {
            // data is the same list object as functionData, not a copy. removeAt(0) throws
            // IndexOutOfBoundsException if initFunctionData returns nothing.
            data = functionData
            // Drops the first entry of the full list (a copy of the one initFunctionData
            // returns).
            data.removeAt(0)
        }

        //读取电池信息并展示
        tvVoltage?.text = formatDecimal(BatteryBroadCastReceiver.getBatteryInfo().batteryVoltage,3) + "V"
        // Raw status 1 is shown as charging and 4 as full. Every other value, including unknown
        // ones, is shown as not charging.
        val batteryStatus = BatteryBroadCastReceiver.getBatteryInfo().batteryStatus
        when (batteryStatus) {
            1 -> {
                tvChargeStatus?.text = "充电中"
            }
            4 -> {
                tvChargeStatus?.text = "已充满"
            }
            else -> {
                tvChargeStatus?.text = "未充电"
            }
        }

        // Capacity comes from PowerUtils, not from the receiver's cached info.
        tvMah?.text = "${PowerUtils.getBatteryCapacity(this)} mAh"

        tvTemp?.text = "${BatteryBroadCastReceiver.getBatteryInfo().batteryTemp} C°"

        //init lottie 动画播放
        CommonUtil.startPlayLottie(lottieAnimationView, -1, "lottie_power_check.json")

        // The trailing text is passed to the adapter alongside the list, and it matches one of the
        // tips values used in the filter and switch below.
        adapterPhoneFunction = AdapterPhoneFunction(this, data, R.layout.item_phone_power, "电池状态分析，提高续航")
        // A tap only acts when isFastClick allows it. It then routes by the tapped entry's tips
        // text, and texts without a branch do nothing. Most targets receive "reward", while the
        // detail screen receives "null".
        adapterPhoneFunction.setOnItemClickListener { adapter, view, position ->
            if (CommonUtil.isFastClick()) {

                when (data[position].tips) {
                    "使手机用电达到最佳状态" -> {
                        Navigator.start(
                            this,
                            IntelligentRegulationActivity::class.java,
                            "reward"
                        )
                    }

                    "垃圾过多影响手机性能" -> {
                        Navigator.launch(this, CacheClearActivity::class.java, "reward")
                    }
                    "一键还你干净的通知栏" -> {
                        Navigator.start(
                            this,
                            NotificationManagerActivity::class.java,
                            "reward"
                        )
                    }

                    "不清理将导致手机运行卡顿" -> {
                        Navigator.launch(this, KillBackgroundAppActivity::class.java, "reward")
                    }

                    "电量详情" -> {
                        // If usage access is already granted, the detail screen opens directly.
                        // Otherwise a permission dialog is shown, and its callback opens the same
                        // screen.
                        if (CommonUtil.checkUsagePermission()) {
                            Navigator.launch(this, PowerDetailActivity::class.java, "null")
                        } else {
                            PermissionDialogs.showPermissionDetail(false, "使用情况", this, {
                                Navigator.launch(this, PowerDetailActivity::class.java, "null")
                            })
                        }
                    }

                    "温度过高影响手机性能" -> {
                        Navigator.launch(
                            this,
                            PowerCoolingAnimationActivity::class.java,
                            "reward"
                        )
                    }

                    "手机电量消耗较快" -> {
                        Navigator.launch(this, PowerSaveActivity::class.java, "reward")
                    }

                }
            }

        }

        // Used only on tablets and foldables. Its handler has no branch for "电量详情", so tapping
        // that entry does nothing in this layout.
        universalPhoneAdapter = UniversalPhoneAdapter(
            this,
            data,
            R.layout.item_phone_power,
            "电池状态分析，提高续航"
        )
        universalPhoneAdapter.setOnItemClickListener { adapter, view, position ->
            if (CommonUtil.isFastClick()) {

                when (data[position].tips) {
                    "使手机用电达到最佳状态" -> {
                        Navigator.start(
                            this,
                            IntelligentRegulationActivity::class.java,
                            "reward"
                        )
                    }

                    "垃圾过多影响手机性能" -> {
                        Navigator.launch(this, CacheClearActivity::class.java, "reward")
                    }

                    "一键还你干净的通知栏" -> {
                        Navigator.start(
                            this,
                            NotificationManagerActivity::class.java,
                            "reward"
                        )
                    }

                    "不清理将导致手机运行卡顿" -> {
                        Navigator.launch(this, KillBackgroundAppActivity::class.java, "reward")
                    }


                    "温度过高影响手机性能" -> {
                        Navigator.launch(
                            this,
                            PowerCoolingAnimationActivity::class.java,
                            "reward"
                        )
                    }

                    "手机电量消耗较快" -> {
                        Navigator.launch(this, PowerSaveActivity::class.java, "reward")
                    }

                }
            }

        }



        // Tablets and foldables get a two-column grid with universalPhoneAdapter, and simple mode
        // gets a three-column grid. Otherwise only an item decoration of 8 is added, and no layout
        // manager is set here.
        if (LayoutModes.isTablet() || LayoutModes.isFoldable()) {
            rcvFunction.layoutManager = GridLayoutManager(this, 2)
            rcvFunction.adapter = universalPhoneAdapter
        } else {
            if (DeviceFlags.isSimpleMode()) {
                rcvFunction.layoutManager = GridLayoutManager(this, 3)
                rcvFunction.adapter = adapterPhoneFunction
            } else {
                rcvFunction.addItemDecoration(CustomDecoration(8))
                rcvFunction.adapter = adapterPhoneFunction
            }
        }

        tvProlong.setOnClickListener { startActivity(Intent(this, BatteryProlongActivity::class.java)) }
        // Calls the subscriber directly so the readings are refreshed once from the cached status,
        // but only when one exists.
        if (BatteryBroadCastReceiver.getBatteryInfo().statusBattery != null) {
            val statusBattery = BatteryBroadCastReceiver.getBatteryInfo().statusBattery
            registerBatteryStatusEventBus(statusBattery!!)
        }

        ivBack.setOnClickListener {
            finish()
        }

    }

    private fun readAdType() {
        // Both branches are empty, so apart from returning early when the extra is absent this has
        // no effect.
        val type = intent.getStringExtra("adType") ?: return
        when (type) {
            "reward" -> {}
            "full" -> {}
        }
    }

    private fun showAd() {
        // While a re-splash is active, the call reschedules itself on mainHandler every 1000 ms
        // and does nothing else.
        if (SQAdManager.isReSplash()) {
            mainHandler.postDelayed({ showAd() }, 1000); return
        }
        // Set before the extra is read, so a missing "adType" still marks the ad as handled.
        adShown = true
        val type = intent.getStringExtra("adType") ?: return
        when (type) {
            "full" -> interstitialBridge.startFull(this)
            "reward" -> interstitialBridge.startRewardVideo(this, { AdRetry.retryHolder.invoke(this@PowerInspectActivity) })

        }
    }


    /**
     * 电池状态变化
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun registerBatteryStatusEventBus(it: BatteryUtils.Status) {

        val batteryVoltage = BatteryBroadCastReceiver.getBatteryInfo().batteryVoltage

        // An empty voltage string leaves the previous text in place instead of showing a bare "V".
        if (batteryVoltage.isNotEmpty()){
            tvVoltage?.text = formatDecimal(batteryVoltage,3) + "V"
        }

        // Unlike loadData, this compares against BatteryManager's charging and full constants. Any
        // other status is shown as not charging.
        val batteryStatusString = when (it.status) {
            BatteryManager.BATTERY_STATUS_CHARGING -> "充电中"
            BatteryManager.BATTERY_STATUS_FULL -> "已充满"
            else -> "未充电"
        }
        tvChargeStatus?.text = batteryStatusString

        tvMah?.text = "${PowerUtils.getBatteryCapacity(this)} mAh"

        tvTemp?.text = "${BatteryBroadCastReceiver.getBatteryInfo().batteryTemp} C°"
    }



    override fun needsEventBus(): Boolean = true

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false without calling super keeps the back key from finishing the screen while
        // the animation runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && blockBack) return false
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Example: the user leaves during the animation, so onStop clears resumeAdPending. The
        // animation then ends, making blockBack false but skipping the ad. On return, this shows
        // the ad and resets the flag. If the user returns before the animation ends, blockBack is
        // still true: the flag is only reset, and the animation callback shows the ad.
        if (adShown) return
        if (!resumeAdPending) { if (!blockBack) { showAd() }; resumeAdPending = true }
    }

    override fun onStop() {
        super.onStop()
        // Only a stop during the animation defers the ad. Stops after the animation leave the flag
        // untouched.
        if (blockBack) resumeAdPending = false
    }
}
