/*
 * Shows an animated power-tuning screen. It plays a Lottie animation and shows a remaining-time
 * estimate, then waits until the ad manager allows an ad and shows a reward or full-screen ad
 * chosen by the "adType" extra. When that ad finishes, it checks the write-settings permission and
 * runs five progress stages in order inside a coroutine; the third stage may lower screen
 * brightness, and the last one unblocks the back key and hides the splash layout. Meanwhile a list
 * of other functions is built from config flags and bound to one of two adapters, and a tap opens
 * an activity chosen by the item's tips text. The fields backBlocked, showSplash and isFirstResume
 * are shared by onKeyDown, onResume and onStop.
 */
package com.jallenia.power.ui.activity

import android.annotation.SuppressLint
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.ad.SQAdManager
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.adapter.AdapterPhoneFunction
import com.jallenia.power.adapter.UniversalPhoneAdapter
import com.jallenia.power.config.CustomDecoration
import com.jallenia.power.databinding.ActivityIntelligentRegulationBinding
import com.jallenia.power.model.FileBean
import com.jallenia.power.model.PhoneFunctionModel
import com.jallenia.power.ui.main.AdBaseActivity
import com.jallenia.power.util.ApkScanner
import com.jallenia.power.util.CommonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActionHDConfig
import unnamed.BatteryInfoUtil
import unnamed.BrightnessUtil
import unnamed.ChannelUtil
import unnamed.HDPositionConfig
import unnamed.PermissionDialogs
import unnamed.RewardHandler
import unnamed.RouteUtil
import unnamed.StorageConfig

/**
 * 功能描述：智能调节手机用电的
 */
class IntelligentRegulationActivity : AdBaseActivity<BaseViewModel<*>, ActivityIntelligentRegulationBinding>() {

    /**
     * Views are copied out of the binding in initView and must be set before loadData uses them;
     * the names do not follow the binding names (successImage holds cpuImage, keepImage holds
     * memoryImage), so check initView for which view each one holds.
     */
    lateinit var progressText: TextView
    lateinit var backButton: ImageView
    lateinit var adapter: AdapterPhoneFunction
    lateinit var universalAdapter: UniversalPhoneAdapter
    lateinit var functionList: MutableList<PhoneFunctionModel>

    lateinit var progressBar1: ProgressBar
    lateinit var progressBar2: ProgressBar
    lateinit var progressBar3: ProgressBar
    lateinit var progressBar4: ProgressBar
    lateinit var progressBar5: ProgressBar
    lateinit var splashLayout: ConstraintLayout
    lateinit var functionRecycler: RecyclerView
    lateinit var lightImage: ImageView
    lateinit var keepImage: ImageView
    lateinit var successImage: ImageView
    lateinit var isImage: ImageView
    lateinit var tipsText: TextView
    lateinit var lottieView: LottieAnimationView
    lateinit var image4: ImageView

    /**
     * Set to true by showSplashAd once an ad attempt starts; onResume uses it to skip its own
     * logic from then on.
     */
    private var showSplash = false
    /**
     * Cleared by onStop while back is blocked and by the last stage; onResume reads it and sets it
     * back to true.
     */
    private var isFirstResume = true

    override fun getLayoutId() = R.layout.activity_intelligent_regulation

    override fun initView() {
        mDataBinding.run {
            tipsText = timeText
            backButton = statusImage
            progressText = percentText
            splashLayout = contentLayout
            lottieView = loadingAnimation
            functionRecycler = appList
            progressBar1 = cpuProgress
            progressBar2 = memoryProgress
            progressBar3 = storageProgress
            progressBar4 = batteryProgress
            progressBar5 = tempProgress
            successImage = cpuImage
            isImage = batteryImage
            lightImage = tempImage
            image4 = checkImage
            keepImage = memoryImage

            // While the stages run, this button still finishes the activity even though the
            // hardware back key is blocked.
            backButton.setOnClickListener {
                this@IntelligentRegulationActivity.finish()
            }

            // Starts a feed ad in resultLayout as soon as the views are bound, before any stage
            // runs.
            adBridge.startFeed(this@IntelligentRegulationActivity, resultLayout)
        }
    }

    /**
     * API 23 is required because the permission check later calls Settings.System.canWrite.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(23)
    override fun loadData() {
        // The first animation file is used only when none of the three config flags is set; any
        // one flag picks the "_new" file.
        CommonUtil.startPlayLottie(
            lottieView,
            -1,
            if (!HDPositionConfig.isOldVersion() && !HDPositionConfig.isEndSplashOld() && !ActionHDConfig.isPark()) {
                "lottie_intelligent_regulation.json"
            } else "lottie_intelligent_regulation_new.json"
        )
        // The value is split into hours and minutes; with integer division, 135 shows as "2时15分".
        val duration = BatteryInfoUtil.getBoostRestore(false)
        tipsText.text = "${duration / 60}时${duration % 60}分"

        showSplashAd()
    }

    /**
     * 根据 adType 显示激励视频或全屏广告，需要重新开屏时延后一秒再试
     */
    private fun showSplashAd() {
        // While the ad manager reports a pending re-splash, this reschedules itself on mainHandler
        // every 1000 ms until the check returns false.
        if (SQAdManager.isReSplash()) {
            mainHandler.postDelayed({ showSplashAd() }, 1000L)
            return
        }
        showSplash = true
        // If the extra is missing or is any value other than "reward" or "full", no ad is shown
        // and the permission check is never reached, so the stages do not start from this path.
        intent.getStringExtra("adType")?.let {
            when (it) {
                "reward" -> adBridge.startRewardVideo(
                    this,
                    { RewardHandler.onRewardVerify.invoke(this) },
                    { checkAccessibilitySettingPermission() },
                    { checkAccessibilitySettingPermission() }
                )

                "full" -> adBridge.startFull(this, onClose = {
                    checkAccessibilitySettingPermission()
                })
            }
        }
    }

    /**
     * Settings.System.canWrite decides the path: without the permission, a dialog is shown and
     * loadOtherData runs from its callback; with it, loadOtherData runs directly.
     */
    private fun checkAccessibilitySettingPermission() {
        if (!Settings.System.canWrite(this)) {
            adBridge.excludeFromBackground()
            PermissionDialogs.showPermissionDetail(true, "读写系统设置权限", this, {
                loadOtherData()
            })
        } else {
            loadOtherData()
        }
    }

    /**
     * launch returns at once, so the list below is built and bound on the calling thread while the
     * stages still run in the background.
     */
    private fun loadOtherData() {
        // 依次执行各项进度，前一项完成后才开始下一项
        launch(Dispatchers.IO) {
            // The first stage scans for third-party apps in StorageConfig.getScanDir(); its
            // progress loop has no delay, so bar 1 fills almost at once after the scan.
            val scanResult = async(Dispatchers.IO) {
                val thirdAppList = ApkScanner.instance.scanThirdApps(StorageConfig.getScanDir())
                ArrayList<FileBean>()
                for (progress in 1..100) {
                    progressBar1.progress = progress
                    thirdAppList.forEach {
                        when (thirdAppList.indexOf(it) % 2) {
                            0 -> {}
                            1 -> {}
                        }
                    }
                    if (progress == 100) {
                        // Visibility changes go through runOnUiThread because this block runs on
                        // Dispatchers.IO.
                        runOnUiThread { successImage.visibility = View.VISIBLE }
                    }
                }
                true
            }.await()
            // A false result here would end the coroutine before any later stage; each await makes
            // the next stage wait for this one.
            if (!scanResult) return@launch

            val secondResult = async {
                // With 100 steps of 5 ms, this stage and each of the next three take at least
                // about 500 ms, so the four timed stages take at least about 2 s together.
                for (progress in 1..100) {
                    // 每五毫秒更新一次
                    delay(5)
                    progressBar2.progress = progress
                    if (progress == 100) {
                        runOnUiThread { isImage.visibility = View.VISIBLE }
                    }
                }
                true
            }.await()
            if (!secondResult) return@launch

            val brightnessResult = async {
                // The brightness is read once before the loop; it is only compared at step 100.
                val brightness = BrightnessUtil.getBrightness(this@IntelligentRegulationActivity)
                for (progress in 1..100) {
                    delay(5)
                    progressBar3.progress = progress
                    if (progress == 100) {
                        // The maximum is read from the framework integer resource by name through
                        // getIdentifier.
                        val limit = resources.getInteger(
                            resources.getIdentifier(
                                "config_screenBrightnessSettingMaximum",
                                "integer",
                                "android"
                            )
                        )
                        // Brightness is lowered only when 20 below the start value is still above
                        // half the maximum: with a maximum of 255, half is 127, so 150 becomes
                        // 130, while 140 stays as it is because 120 is not above 127.
                        if (brightness - 20 > limit / 2) {
                            // The new value is based on a fresh read, not on the value captured
                            // before the loop.
                            BrightnessUtil.setBrightness(
                                this@IntelligentRegulationActivity,
                                BrightnessUtil.getBrightness(this@IntelligentRegulationActivity) - 20
                            )
                        }
                        runOnUiThread {
                            lightImage.visibility = View.VISIBLE
                        }
                    }
                }
                true
            }.await()
            if (!brightnessResult) return@launch

            val fourthResult = async {
                for (progress in 1..100) {
                    delay(5)
                    progressBar4.progress = progress
                    if (progress == 100) {
                        runOnUiThread { image4.visibility = View.VISIBLE }
                    }
                }
                true
            }.await()
            // The fifth stage is started without await; it is the last work in the coroutine.
            if (fourthResult) {
                async {
                    for (progress in 1..100) {
                        delay(5)
                        progressBar5.progress = progress
                        if (progress == 100) {
                            // Clearing backBlocked re-enables the back key in onKeyDown; hiding
                            // splashLayout then shows the rest of the screen.
                            backBlocked = false
                            isFirstResume = false
                            runOnUiThread {
                                keepImage.visibility = View.VISIBLE
                                splashLayout.visibility = View.GONE
                            }
                        }
                    }
                    true
                }
            }
        }

        // In the non-park case, the shared function list is copied and this screen's own entry is
        // removed; the break matters, because going on iterating after remove would throw a
        // ConcurrentModificationException.
        if (!ActionHDConfig.isPark()) {
            functionList = CommonUtil.initFunctionData().toMutableList()
            for (model in functionList) {
                if (model.title == "智能调节手机用电") {
                    functionList.remove(model)
                    break
                }
            }
        } else {
            functionList = arrayOf(
                PhoneFunctionModel(
                    R.drawable.icon_new_body_temperature,
                    "电池降温",
                    "温度过高影响手机性能",
                    "",
                    "立即降温"
                ),
                PhoneFunctionModel(
                    R.drawable.icon_new_energy_shield,
                    "电池体检",
                    "电池状态分析，提高续航",
                    "",
                    "立即体检"
                ),
                PhoneFunctionModel(
                    R.drawable.icon_smart_acceleration,
                    "手机加速",
                    "不清理将导致手机运行卡顿",
                    "",
                    "立即加速"
                )
            ).toMutableList()

            if (CommonUtil.hideClean()) {
                // Only items whose tips match one of the four strings are kept; of the three park
                // items above, "手机加速" is dropped and the other two remain.
                functionList = functionList.filter {
                    it.tips == "温度过高影响手机性能" || it.tips == "手机电量消耗较快" || it.tips == "电池状态分析，提高续航" || it.tips == "使手机用电达到最佳状态"
                }.toMutableList()

                // Channel "003" also drops the item with tips "使手机用电达到最佳状态".
                if (ChannelUtil.getChannel() == "003") {
                    functionList = functionList.filter { it.tips != "使手机用电达到最佳状态"}.toMutableList()
                }
            }
        }

        backButton.setOnClickListener {
            this@IntelligentRegulationActivity.finish()
        }
        // 2131493196 为列表项布局
        adapter = AdapterPhoneFunction(this, functionList, 2131493196, "使手机用电达到最佳状态")
        // Both adapters get the same routing: taps act only when CommonUtil.isFastClick() returns
        // true, and the target is chosen by the tapped item's tips text; tips not listed do
        // nothing.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (CommonUtil.isFastClick()) {
                // functionList is read at tap time, so the position must index the same list the
                // adapter was built with.
                when (functionList[position].tips) {
                    "垃圾过多影响手机性能" -> RouteUtil.toNewActivity(
                        this@IntelligentRegulationActivity, CacheClearActivity::class.java,
                        "reward"
                    )

                    "手机电量消耗较快" -> RouteUtil.toNewActivity(
                        this@IntelligentRegulationActivity, PowerSaveActivity::class.java,
                        "reward"
                    )

                    "温度过高影响手机性能" -> RouteUtil.toNewActivity(
                        this@IntelligentRegulationActivity, PowerCoolingAnimationActivity::class.java,
                        "reward"
                    )

                    "一键还你干净的通知栏" -> RouteUtil.toActivity(
                        this@IntelligentRegulationActivity, NotificationManagerActivity::class.java,
                        "reward"
                    )

                    "不清理将导致手机运行卡顿" -> RouteUtil.toNewActivity(
                        this@IntelligentRegulationActivity, KillBackgroundAppActivity::class.java,
                        "reward"
                    )

                    "电池状态分析，提高续航" -> RouteUtil.toActivity(
                        this@IntelligentRegulationActivity, PowerInspectActivity::class.java,
                        "reward"
                    )
                }
            }
        }
        universalAdapter = UniversalPhoneAdapter(this, functionList, 2131493196, "使手机用电达到最佳状态")
        universalAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (CommonUtil.isFastClick()) {
                when (functionList[position].tips) {
                    "垃圾过多影响手机性能" -> RouteUtil.toNewActivity(
                        this@IntelligentRegulationActivity, CacheClearActivity::class.java,
                        "reward"
                    )

                    "手机电量消耗较快" -> RouteUtil.toNewActivity(
                        this@IntelligentRegulationActivity, PowerSaveActivity::class.java,
                        "reward"
                    )

                    "温度过高影响手机性能" -> RouteUtil.toNewActivity(
                        this@IntelligentRegulationActivity, PowerCoolingAnimationActivity::class.java,
                        "reward"
                    )

                    "一键还你干净的通知栏" -> RouteUtil.toActivity(
                        this@IntelligentRegulationActivity, NotificationManagerActivity::class.java,
                        "reward"
                    )

                    "不清理将导致手机运行卡顿" -> RouteUtil.toNewActivity(
                        this@IntelligentRegulationActivity, KillBackgroundAppActivity::class.java,
                        "reward"
                    )

                    "电池状态分析，提高续航" -> RouteUtil.toActivity(
                        this@IntelligentRegulationActivity, PowerInspectActivity::class.java,
                        "reward"
                    )
                }
            }
        }
        // Only one adapter is attached: universal or old style uses a 2-column grid with
        // universalAdapter, park uses a 3-column grid with adapter, and otherwise adapter gets a
        // CustomDecoration(10) and no layout manager is set here.
        if (HDPositionConfig.isUniversalStyle() || HDPositionConfig.isOldVersion()) {
            functionRecycler.layoutManager = GridLayoutManager(this, 2)
            functionRecycler.adapter = universalAdapter
        } else {
            if (ActionHDConfig.isPark()) {
                functionRecycler.layoutManager = GridLayoutManager(this, 3)
                functionRecycler.adapter = adapter
            } else {
                functionRecycler.addItemDecoration(
                    CustomDecoration(10)
                )
                functionRecycler.adapter = adapter
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false without calling super leaves the back key unhandled, so the activity
        // stays open until the last stage clears backBlocked.
        if (keyCode == KeyEvent.KEYCODE_BACK && backBlocked) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initDataObserver() {

    }

    /**
     * Starts as true and is set to false only at the end of the fifth stage.
     */
    var backBlocked = true

    override fun onResume() {
        super.onResume()
        // Once an ad attempt has set showSplash, every later resume returns here.
        if (showSplash) return
        // This branch runs only after onStop, or the last stage, has cleared isFirstResume; it
        // re-shows the ad only when back is already unblocked, and in both cases it resets the
        // flag.
        if (!isFirstResume) {
            if (!backBlocked) {
                showSplashAd()
            }
            isFirstResume = true
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen while the stages are still blocking back clears isFirstResume, which
        // the next onResume checks.
        if (backBlocked) {
            isFirstResume = false
        }
    }
}
