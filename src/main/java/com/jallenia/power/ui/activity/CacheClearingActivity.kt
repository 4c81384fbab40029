package com.jallenia.power.ui.activity

import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.ad.rewardvideo.toColor
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.adapter.AdapterPhoneFunction
import com.jallenia.power.adapter.UniversalPhoneAdapter
import com.jallenia.power.config.CustomDecoration
import com.jallenia.power.databinding.ActivityCacheClearingBinding
import com.jallenia.power.model.PhoneFunctionModel
import com.jallenia.power.ui.main.AdBaseActivity
import com.jallenia.power.util.CommonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.BuildFlags
import unnamed.LayoutModes
import unnamed.Navigator
import unnamed.VariantConfig
import java.util.Locale

class CacheClearingActivity : AdBaseActivity<BaseViewModel<*>, ActivityCacheClearingBinding>() {
    lateinit var rcvBatteryFunction: RecyclerView
    lateinit var adapterPhoneFunction: AdapterPhoneFunction
    lateinit var universalPhoneAdapter: UniversalPhoneAdapter
    lateinit var data: MutableList<PhoneFunctionModel>
    override fun getLayoutId(): Int {
        return R.layout.activity_cache_clearing
    }

    override fun initView() {
        rcvBatteryFunction = mDataBinding.recyclerView
        lottieCacheClear = mDataBinding.cleanAnimation
        lottieViewCacheClearSuccess = mDataBinding.completeAnimation
        tvPercentage = mDataBinding.statusText
        tvSize = mDataBinding.sizeText
        tvSize1 = mDataBinding.totalSizeText
        tvProgress = mDataBinding.progressText
        lottieView = mDataBinding.scanAnimation
        clSplashLayout = mDataBinding.cleaningLayout
        clBatteryFunction = mDataBinding.rootLayout
        ivBack = mDataBinding.iconImage
        adBridge.startFeed(this, mDataBinding.detailLayout)
    }

    lateinit var tvSize: TextView
    lateinit var lottieCacheClear: LottieAnimationView
    lateinit var clSplashLayout: ConstraintLayout
    lateinit var tvSize1: TextView
    lateinit var lottieView: LottieAnimationView
    lateinit var tvProgress: TextView
    lateinit var ivBack: ImageView
    lateinit var clBatteryFunction: ConstraintLayout
    lateinit var tvPercentage: TextView
    lateinit var lottieViewCacheClearSuccess: LottieAnimationView

    /**
     * 手机垃圾清理
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun loadData() {
        CommonUtil.startPlayLottie(lottieView, -1, "lottie_clearing_cache.json")//清理过程动图
        CommonUtil.startPlayLottie(
            lottieViewCacheClearSuccess,
            -1,
            "lottie_clear_success.json"
        )//清理成功动图
        // A missing extra falls back to "0KB", which the review build treats as "nothing to clean"
        // and which also yields zero saved space.
        val cacheSize = intent.getStringExtra("cacheSize") ?: "0KB"
        if (BuildFlags.isReviewBuild) {
            // When there is nothing to clean, the transition animation never runs. That means the
            // callback that unlocks the interface and clears `backBlocked` is never called on this
            // path.
            if (cacheSize == "0KB") {
                clSplashLayout.visibility = View.GONE
                tvPercentage.visibility = View.GONE
                tvSize1.setTextColor("#FFFFFF".toColor())
                backBlocked = false
            } else {
                CommonUtil.startPlayTransitionLottie(
                    this,
                    tvProgress,
                    clSplashLayout,
                    true
                ) {
                    // Input and the back key are released only once the transition finishes, so
                    // the user cannot leave mid-animation.
                    setStartCheckEnabled(false)
                    backBlocked = false
                    // The function card stays visible for 2.5 s after the transition, then is
                    // hidden. The coroutine runs on the main dispatcher because it touches a view.
                    launch(Dispatchers.Main) {
                        delay(2500)
                        clBatteryFunction.visibility = View.GONE
                    }
                }
            }
        } else {
            CommonUtil.startPlayTransitionLottie(
                this,
                tvProgress,
                clSplashLayout,
                true
            ) {
                setStartCheckEnabled(false)
                backBlocked = false
                launch(Dispatchers.Main) {
                    delay(2500)
                    clBatteryFunction.visibility = View.GONE
                }
            }
        }

        val builder = SpannableStringBuilder(cacheSize)
        if (LayoutModes.isDark()){
            val greenSpan = ForegroundColorSpan(Color.parseColor("#30C23F"))
            // The span covers only the size text. `SPAN_EXCLUSIVE_EXCLUSIVE` keeps the appended
            // "垃圾已清理" in the default colour.
            builder.setSpan(greenSpan, 0, cacheSize.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }else{
            val greenSpan = ForegroundColorSpan(Color.parseColor("#F5D50D"))
            builder.setSpan(greenSpan, 0, cacheSize.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        builder.append("垃圾已清理")
        ivBack.setOnClickListener {
            finish()
        }
        tvSize.text = cacheSize
        // The review build shows the bare size string, and other builds show the coloured size
        // followed by the suffix.
        tvPercentage.text = if (BuildFlags.isReviewBuild) {
            cacheSize
        } else {
            builder
        }
        val saveSpace = if (cacheSize == "0KB") {
            0.0
        } else {
            String.format(Locale.US, "%.2f", Math.random()).toDouble()

        }
        tvSize1.text = if (BuildFlags.isReviewBuild) {
            if(cacheSize == "0KB"){
                "手机已经很干净了！"
            }else{
                "本次清理垃圾文件"
            }
        } else {
            "存储空间节省$saveSpace%"
        }

        if (BuildFlags.isReviewBuild) {
            data = mutableListOf(
                PhoneFunctionModel(
                    R.mipmap.ic_power_saving,
                    "充电保护",
                    "使手机用电达到最佳状态",
                    "",
                    "立即保护"
                ), PhoneFunctionModel(
                    R.mipmap.ic_battery_detect,
                    "电池体检",
                    "电池状态分析，提高续航",
                    "",
                    "立即体检"
                ), PhoneFunctionModel(
                    R.mipmap.ic_cool_down,
                    "手机加速",
                    "不清理将导致手机运行卡顿",
                    "",
                    "立即加速"
                )
            )
            // When `hideClean()` is true, only entries whose tips are in the four-string whitelist
            // survive. Of the three review items, that keeps charge protection and battery check
            // and drops the speed-up entry.
            data = if (CommonUtil.hideClean()){
                data = data.filter { it.tips=="温度过高影响手机性能"||it.tips=="手机电量消耗较快"||it.tips=="电池状态分析，提高续航"||it.tips=="使手机用电达到最佳状态"
                }.toMutableList()
                 // For channel "003", the charge-protection entry is also removed, leaving only
                 // the battery check.
                 if ((VariantConfig.getChannel() == "003")) {
                    data.filter { it.tips!="使手机用电达到最佳状态"
                    }.toMutableList()
                } else {
                    data
                }
            }else{
                data
            }
        } else {
            // Item spacing is added only in the non-review path. The review grid gets no
            // decoration.
            rcvBatteryFunction.addItemDecoration(CustomDecoration(20))
            // Drops this screen's own entry (the last of the seven-item list; the list without the
            // clean entries, when `hideClean()` is true, has none to drop).
            data = CommonUtil.initFunctionData().apply { removeAll { it.tips == "垃圾过多影响手机性能" } }
        }
        adapterPhoneFunction = AdapterPhoneFunction(
            this,
            data as List<PhoneFunctionModel>,
            R.layout.adapter_phone_function,
            "垃圾过多影响手机性能"
        ).apply {
            // 设置点击事件监听器
            setOnItemClickListener { _, _, position ->
                if (CommonUtil.isFastClick()) {
                    // Items are matched by their `tips` text rather than by position, so any
                    // change to a subtitle string in the data lists must be mirrored here. A
                    // subtitle with no matching branch does nothing on click.
                    when (this@CacheClearingActivity.data[position].tips) {
                        "使手机用电达到最佳状态" -> {
                            Navigator.openActivity(this@CacheClearingActivity,
                                IntelligentRegulationActivity::class.java, "reward")
                        }

                        "电池状态分析，提高续航" -> {
                            Navigator.openActivity(this@CacheClearingActivity,
                                PowerInspectActivity::class.java, "reward")
                        }

                        "一键还你干净的通知栏" -> {
                            Navigator.openActivity(this@CacheClearingActivity,
                                NotificationManagerActivity::class.java, "reward"
                            )
                        }

                        "不清理将导致手机运行卡顿" -> {
                            Navigator.openActivityWithAnim(this@CacheClearingActivity,
                                KillBackgroundAppActivity::class.java, "reward"
                            )
                        }

                        "温度过高影响手机性能" -> {
                            Navigator.openActivityWithAnim(
                                this@CacheClearingActivity,
                                PowerCoolingAnimationActivity::class.java,
                                "reward"
                            )
                        }
                        "手机电量消耗较快" -> {
                            Navigator.openActivityWithAnim(
                                this@CacheClearingActivity,
                                PowerSaveActivity::class.java,
                                "reward"
                            )
                        }
                    }
                }
            }
        }
        universalPhoneAdapter = UniversalPhoneAdapter(
            this,
            data,
            R.layout.adapter_phone_function,
            "垃圾过多影响手机性能"
        ).apply {
            // 设置点击事件监听器
            setOnItemClickListener { _, _, position ->
                if (CommonUtil.isFastClick()) {
                    // This uses the same matching as the phone adapter. `position` indexes the
                    // activity's current `data`, which is the same list handed to this adapter, so
                    // the two stay aligned only while neither is reassigned separately.
                    when (this@CacheClearingActivity.data[position].tips) {
                        "使手机用电达到最佳状态" -> {
                            Navigator.openActivity(this@CacheClearingActivity,
                                IntelligentRegulationActivity::class.java, "reward")
                        }

                        "电池状态分析，提高续航" -> {
                            Navigator.openActivity(this@CacheClearingActivity,
                                PowerInspectActivity::class.java, "reward")
                        }

                        "一键还你干净的通知栏" -> {
                            Navigator.openActivity(this@CacheClearingActivity,
                                NotificationManagerActivity::class.java, "reward"
                            )
                        }

                        "不清理将导致手机运行卡顿" -> {
                            Navigator.openActivityWithAnim(this@CacheClearingActivity,
                                KillBackgroundAppActivity::class.java, "reward"
                            )
                        }

                        "温度过高影响手机性能" -> {
                            Navigator.openActivityWithAnim(
                                this@CacheClearingActivity,
                                PowerCoolingAnimationActivity::class.java,
                                "reward"
                            )
                        }
                        "手机电量消耗较快" -> {
                            Navigator.openActivityWithAnim(
                                this@CacheClearingActivity,
                                PowerSaveActivity::class.java,
                                "reward"
                            )
                        }
                    }
                }

            }
        }

        // Tablets and foldables always get a two-column grid with the universal adapter, whichever
        // build flag is set.
        if (LayoutModes.isTablet()||LayoutModes.isFoldable()) {
            rcvBatteryFunction.layoutManager = GridLayoutManager(this@CacheClearingActivity, 2)
            rcvBatteryFunction.adapter = universalPhoneAdapter
        } else {
            // On phones, only the review build sets a three-column grid here. Otherwise no layout
            // manager is assigned in this method.
            if (BuildFlags.isReviewBuild) {
                rcvBatteryFunction.layoutManager = GridLayoutManager(this@CacheClearingActivity, 3)
                rcvBatteryFunction.adapter = adapterPhoneFunction
            }else{
                rcvBatteryFunction.adapter = adapterPhoneFunction
            }
        }

    }

    override fun initDataObserver() {
    }

    /**
     * 阻止返回键
     */
    var backBlocked = true
    override fun onKeyDown(keyCode: Int, event: android.view.KeyEvent?): Boolean {
        // While blocked, returning false without calling `super` stops the activity from handling
        // back.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && backBlocked) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
