/*
 * Shows the result screen after background apps are killed. It plays a Lottie animation and a
 * transition overlay, and shows how many apps were cleaned. On an IO coroutine it kills the
 * background processes of cached apps and appends a coloured percentage to the label. It then
 * lists entries that open other features. initView wires the views, picks the feature list by
 * screen size and the adapter by device type, and only then starts the clearing. The back key is
 * held by backBlocked until the transition callback runs or the intent skips the animation.
 */
package com.jallenia.power.ui.activity

import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.adapter.AdapterPhoneFunction
import com.jallenia.power.adapter.UniversalPhoneAdapter
import com.jallenia.power.config.CustomDecoration
import com.jallenia.power.databinding.ActivityMemoryClearBinding
import com.jallenia.power.model.PhoneFunctionModel
import com.jallenia.power.ui.main.AdBaseActivity
import com.jallenia.power.util.CommonUtil
import com.jallenia.power.util.ApkFileRepository
import unnamed.ChannelUtil
import unnamed.DeviceState
import unnamed.MemoryHelper
import unnamed.Navigator
import unnamed.PermissionDialogs
import unnamed.ScreenUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

class MemoryClearActivity : AdBaseActivity<BaseViewModel<*>, ActivityMemoryClearBinding>() {
    lateinit var data: MutableList<PhoneFunctionModel>
    lateinit var powerGoodAnimation: LottieAnimationView
    lateinit var rcvFunction: RecyclerView
    lateinit var tvSize: TextView
    lateinit var lottieAnimationView: LottieAnimationView
    lateinit var universalPhoneAdapter: UniversalPhoneAdapter
    lateinit var tvPrecentage: TextView
    lateinit var ivBack: ImageView
    lateinit var tvProgress: TextView
    lateinit var adapterPhoneFunction: AdapterPhoneFunction
    lateinit var clSplashLayout: ConstraintLayout

    /**
     * Read once when the activity is constructed, before the kill loop runs, so it is the baseline
     * for the delta. The "%" is stripped and the rest parsed as a Double, so "63%" becomes 63.0. A
     * text that does not parse throws NumberFormatException.
     */
    val initialPercent: Double = MemoryHelper.memoryPercentText()
        .replace("%", "")
        .toDouble()

    /**
     * Starts true. It is cleared either by the transition callback or at once when the intent sets
     * needPlayAnimation to false. While it is true, onKeyDown swallows the back key.
     */
    var backBlocked = true

    override fun getLayoutId(): Int = R.layout.activity_memory_clear

    override fun initDataObserver() {
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        lottieAnimationView = mDataBinding.lottie
        powerGoodAnimation = mDataBinding.ivPowerGood
        // The memory-clear animation is set and started before the rest of the views are wired.
        lottieAnimationView.setAnimation("lottie_memory_clear.json") // 提前设置动画
        lottieAnimationView.playAnimation() // 播放动画
        clSplashLayout = mDataBinding.llSplash
        //电池功能
        rcvFunction = mDataBinding.rcvBatteryFunction
        tvPrecentage = mDataBinding.tvPercentage
        tvSize = mDataBinding.tvSize
        tvProgress = mDataBinding.tvProgress
        ivBack = mDataBinding.ivBack

        adBridge.startFeed(this, mDataBinding.adContainer)

        //开始执行动画
        CommonUtil.startPlayTransitionLottie(
            this@MemoryClearActivity,
            tvProgress,
            clSplashLayout,
            true
        ) {
            // Runs from the transition helper's callback. Besides disabling the start check, it
            // lifts the back-key block.
            setStartCheckEnabled(false)
            backBlocked = false
        }
        //没有播放动画
        if (!this.intent.getBooleanExtra("needPlayAnimation", true)) {
            backBlocked = false
            clSplashLayout.visibility = View.GONE
        }
        //文字变化
        tvSize.setText("成功清理" + this.intent.getIntExtra("killedSize", 0) + "款软件")
        //是否是平板
        if (ScreenUtil.isLargeScreen()) {
            // The large-screen list starts with three entries. The click handlers match on each
            // entry's tips text, not on its title.
            data = mutableListOf(
                PhoneFunctionModel(R.mipmap.ic_recommend_power,"充电保护","使手机用电达到最佳状态","", "立即保护"),
                PhoneFunctionModel(R.mipmap.ic_recommend_battery,"电池体检","电池状态分析，提高续航","","立即体检"),
                PhoneFunctionModel(R.mipmap.ic_usage_status,"耗电分析","电量详情","","立即分析")
            )
            if (CommonUtil.hideClean()){
                // Of the three entries above, only the two tips "使手机用电达到最佳状态" and "电池状态分析，提高续航"
                // are in the kept set. The "电量详情" entry is therefore dropped, leaving two.
                data = data.filter { it.tips == "温度过高影响手机性能" || it.tips == "手机电量消耗较快" || it.tips == "电池状态分析，提高续航" || it.tips == "使手机用电达到最佳状态" }.toMutableList()
                val preInstall = ChannelUtil.getPreInstall()
                if (preInstall == "003"){
                    // For pre-install "003" the charging-protection entry is also removed, so only
                    // the battery-check entry is left.
                    data = data.filter { it.tips != "使手机用电达到最佳状态" }.toMutableList()
                }

            }
        } else {
            // The list is then cut at index 3, which needs at least four entries; a shorter list
            // throws IndexOutOfBoundsException.
            data = CommonUtil.initFunctionData()
            //删除第4个功能
            data.removeAt(3)
        }
        // Both adapters get the same data list, and both handlers index data by the clicked
        // position. Removing or reordering entries therefore changes what each position opens.
        adapterPhoneFunction = AdapterPhoneFunction(this, data, R.layout.item_phone_function)

        ivBack.setOnClickListener {
            finish()
        }
        //点击事件
        adapterPhoneFunction.setOnItemClickListener { _, _, position ->
            handlePhoneFunctionClick(position)
        }


        universalPhoneAdapter = UniversalPhoneAdapter(this, data, R.layout.item_phone_function)


        universalPhoneAdapter.setOnItemClickListener { _, _, position ->
            handleUniversalItemClick(position)
        }
        // Large or tablet devices get a 2-column grid with the universal adapter. Otherwise large
        // screens get 3 columns. All remaining devices only get a 10 spacing decoration.
        if (DeviceState.isLarge() || DeviceState.isTablet()) {
            rcvFunction.layoutManager = GridLayoutManager(this, 2)
            //设置适配器
            rcvFunction.adapter =
                universalPhoneAdapter
        } else if (ScreenUtil.isLargeScreen()) {
            rcvFunction.layoutManager = GridLayoutManager(this, 3)
            //设置适配器
            rcvFunction.adapter = adapterPhoneFunction
        } else {
            rcvFunction.addItemDecoration(CustomDecoration(10))
            //设置适配器
            rcvFunction.adapter = adapterPhoneFunction
        }

        //触发开始清理
        startClearAppMemory()

    }


    /**
     * Runs on Dispatchers.IO through the activity's own launch. For each cached app it kills that
     * package's background processes, then reads the memory percent again. The shown value is
     * |initial − current| + 12. For example, initial 63.0 and current 58.0 give 5.0 + 12 = 17.0,
     * shown as "17.0%".
     */
    private fun startClearAppMemory() {
        launch(Dispatchers.IO) {
            val infoLists = ApkFileRepository.instance.getCachedApps()

            for (i in infoLists){
                MemoryHelper.activityManager().killBackgroundProcesses(i.apkPackageName)
            }

            val curPercent = MemoryHelper.memoryPercentText()
                .replace("%", "")
                .toDouble()


            // Starts from whatever text the label already holds and appends the new value to it.
            // Running this twice would append a second value.
            var spannablePer = SpannableStringBuilder(tvPrecentage.text.toString())

            val delta = abs(initialPercent - curPercent)
            val finalNumber = delta + 12

            var spannablePerNew = SpannableStringBuilder("${finalNumber}%")
            // The colour span covers the whole new string: green when DeviceState.isGood() is
            // true, yellow otherwise. Only the appended part is coloured.
            if (DeviceState.isGood()) {
                spannablePerNew.setSpan(
                    ForegroundColorSpan(Color.parseColor("#30C23F")),
                    0, // 起始位置
                    spannablePerNew.length, // 结束位置
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                spannablePerNew.setSpan(
                    ForegroundColorSpan(Color.parseColor("#F5D50D")),
                    0, // 起始位置
                    spannablePerNew.length, // 结束位置
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The label is a view, so the assignment is switched to the main thread. The numbers
            // above were computed on IO.
            withContext(Dispatchers.Main) {
                tvPrecentage.text = spannablePer.append(spannablePerNew)
            }
        }


    }

    /**
     * Navigation only happens when CommonUtil.isFastClick() returns true. The tapped entry's tips
     * must equal one of the branch texts exactly; an entry whose tips match none of them does
     * nothing.
     */
    private fun handlePhoneFunctionClick(position: Int) {
        if (CommonUtil.isFastClick()) {
            when (data[position].tips) {
                "使手机用电达到最佳状态" -> {
                    Navigator.start(
                        this,
                        IntelligentRegulationActivity::class.java,
                        "reward"
                    )
                }

                "电池状态分析，提高续航" -> {
                    Navigator.start(
                        this,
                        PowerInspectActivity::class.java,
                        "reward"
                    )
                }

                "垃圾过多影响手机性能" -> {
                    Navigator.startNew(
                        this,
                        CacheClearActivity::class.java,
                        "reward"
                    )
                }

                "一键还你干净的通知栏"-> {
                    Navigator.start(
                        this,
                        NotificationManagerActivity::class.java,
                        "reward"
                    )
                }

                "电量详情" -> {
                    // With the usage permission the detail screen opens at once. Without it, a
                    // permission dialog is shown and given a PowerDetailLauncher, which opens the
                    // same screen through the same Navigator.startNew call.
                    if (CommonUtil.checkUsagePermission()) {
                        //跳转电池详情
                        Navigator.startNew(
                            this,
                            PowerDetailActivity::class.java,
                            "null"
                        )
                    } else {
                        PermissionDialogs.showPermissionDetail(
                            false,
                            "使用情况",
                            this,
                            PowerDetailLauncher(this),
                        )
                    }
                }

                "温度过高影响手机性能" -> {
                    Navigator.startNew(
                        this,
                        PowerCoolingAnimationActivity::class.java,
                        "reward"
                    )
                }

                "手机电量消耗较快" -> {
                    Navigator.startNew(
                        this,
                        PowerSaveActivity::class.java,
                        "reward"
                    )
                }

            }

        }
    }


    /**
     * Same dispatch as handlePhoneFunctionClick but without the "电量详情" branch. An entry with that
     * tips does nothing when tapped through the universal adapter.
     */
    private fun handleUniversalItemClick(position: Int) {
        if (CommonUtil.isFastClick()) {
            when (data[position].tips) {
                "使手机用电达到最佳状态" -> {
                    Navigator.start(
                        this,
                        IntelligentRegulationActivity::class.java,
                        "reward"
                    )
                }

                "电池状态分析，提高续航" -> {
                    Navigator.start(
                        this,
                        PowerInspectActivity::class.java,
                        "reward"
                    )
                }

                "垃圾过多影响手机性能" -> {
                    Navigator.startNew(
                        this,
                        CacheClearActivity::class.java,
                        "reward"
                    )
                }

                "一键还你干净的通知栏"-> {
                    Navigator.start(
                        this,
                        NotificationManagerActivity::class.java,
                        "reward"
                    )
                }




                "温度过高影响手机性能" -> {
                    Navigator.startNew(
                        this,
                        PowerCoolingAnimationActivity::class.java,
                        "reward"
                    )
                }

                "手机电量消耗较快" -> {
                    Navigator.startNew(
                        this,
                        PowerSaveActivity::class.java,
                        "reward"
                    )
                }

            }

        }
    }

    /**
     * While backBlocked is true, the back key returns false without calling super, so the activity
     * is not closed. All other keys, and back once unblocked, go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && backBlocked) {
            // 禁用返回键
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }



}
