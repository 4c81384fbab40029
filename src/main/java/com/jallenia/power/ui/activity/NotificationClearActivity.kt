/*
 * Shows the result screen after notification cleanup and offers a list of further phone functions.
 * initView binds the views, starts the body animation and a transition animation, shows the
 * cleared count from the intent, and starts a feed ad. loadData builds one function list shared by
 * two adapters and attaches one of them to the RecyclerView, depending on the layout mode.
 * Back-key handling stays blocked until the transition callback clears backPressEnabled. loadData
 * uses views assigned in initView, so initView must run first.
 */
package com.jallenia.power.ui.activity

import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.adapter.AdapterPhoneFunction
import com.jallenia.power.adapter.UniversalPhoneAdapter
import com.jallenia.power.databinding.ActivityNotificationClearBinding
import com.jallenia.power.model.PhoneFunctionModel
import com.jallenia.power.ui.main.AdBaseActivity
import com.jallenia.power.util.CommonUtil
import unnamed.LayoutModes
import unnamed.Navigator

class NotificationClearActivity : AdBaseActivity<BaseViewModel<*>, ActivityNotificationClearBinding>() {
    // While true, the back key is swallowed (until the transition animation ends)
    var backPressEnabled: Boolean = true
    lateinit var bodyAnimation: LottieAnimationView
    lateinit var powerGoodAnimation: LottieAnimationView
    lateinit var splashLayout: ConstraintLayout
    lateinit var functionRecycler: RecyclerView
    lateinit var percentageText: TextView
    lateinit var sizeText: TextView
    lateinit var progressText: TextView
    lateinit var backButton: ImageView
    lateinit var functionData: MutableList<PhoneFunctionModel>

    lateinit var phoneFunctionAdapter: AdapterPhoneFunction
    lateinit var universalPhoneAdapter: UniversalPhoneAdapter

    /**
     * Opens the page matching the tapped item's tips text, using the same list the adapters
     * display so that position lines up. It acts only when CommonUtil.isFastClick() returns true.
     * Tips text that matches no branch does nothing. The first two branches use startFunctionPage
     * and the rest use startCleanPage, all with the "reward" argument.
     */
    private fun handleFunctionClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (CommonUtil.isFastClick()) {
            when (functionData[position].tips) {
                "使手机用电达到最佳状态" -> {
                    Navigator.startFunctionPage(
                        this,
                        IntelligentRegulationActivity::class.java,
                        "reward"
                    )
                }
                "电池状态分析，提高续航" -> {
                    Navigator.startFunctionPage(
                        this,
                        PowerInspectActivity::class.java,
                        "reward"
                    )
                }
                "垃圾过多影响手机性能" -> {
                    Navigator.startCleanPage(
                        this,
                        CacheClearActivity::class.java,
                        "reward"
                    )
                }
                "不清理将导致手机运行卡顿" -> {
                    Navigator.startCleanPage(
                        this,
                        KillBackgroundAppActivity::class.java,
                        "reward"
                    )
                }
                "温度过高影响手机性能" -> {
                    Navigator.startCleanPage(
                        this,
                        PowerCoolingAnimationActivity::class.java,
                        "reward"
                    )
                }
                "手机电量消耗较快" -> {
                    Navigator.startCleanPage(
                        this,
                        PowerSaveActivity::class.java,
                        "reward"
                    )
                }
            }
        }
    }

    /**
     * Handles clicks from the universal adapter with the same tips-to-page mapping as
     * handleFunctionClick. Both read functionData, so both adapters must keep showing that exact
     * list.
     */
    private fun handleUniversalItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (CommonUtil.isFastClick()) {
            when (functionData[position].tips) {
                "使手机用电达到最佳状态" -> {
                    Navigator.startFunctionPage(
                        this,
                        IntelligentRegulationActivity::class.java,
                        "reward"
                    )
                }
                "电池状态分析，提高续航" -> {
                    Navigator.startFunctionPage(
                        this,
                        PowerInspectActivity::class.java,
                        "reward"
                    )
                }
                "垃圾过多影响手机性能" -> {
                    Navigator.startCleanPage(
                        this,
                        CacheClearActivity::class.java,
                        "reward"
                    )
                }
                "不清理将导致手机运行卡顿" -> {
                    Navigator.startCleanPage(
                        this,
                        KillBackgroundAppActivity::class.java,
                        "reward"
                    )
                }
                "温度过高影响手机性能" -> {
                    Navigator.startCleanPage(
                        this,
                        PowerCoolingAnimationActivity::class.java,
                        "reward"
                    )
                }
                "手机电量消耗较快" -> {
                    Navigator.startCleanPage(
                        this,
                        PowerSaveActivity::class.java,
                        "reward"
                    )
                }
            }
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_notification_clear
    }

    override fun initView() {
        bodyAnimation = mDataBinding.lvBody
        powerGoodAnimation = mDataBinding.ivPowerGood
        // The animation is loaded from an asset file name and starts playing straight away,
        // independent of the transition animation below.
        bodyAnimation.setAnimation("lottie_notification_clear.json")
        bodyAnimation.playAnimation()

        splashLayout = mDataBinding.clSplash
        functionRecycler = mDataBinding.rcvBatteryFunction
        percentageText = mDataBinding.tvPercentage
        sizeText = mDataBinding.tvSize
        progressText = mDataBinding.tvProgress
        backButton = mDataBinding.ivBack


        // The trailing lambda is the callback for this transition. It turns off the start check
        // and clears backPressEnabled, which lets onKeyDown pass the back key on to the base class
        // again.
        CommonUtil.startPlayTransitionLottie(
            this,
            progressText,
            splashLayout,
            true
        ) {
            setStartCheckEnabled(false)
            backPressEnabled = false
        }

        // A missing extra leaves notificationSize null, and the string template then prints the
        // literal "null" into the message.
        val notificationSize = intent.getStringExtra("notificationSize")
        percentageText.setText("已清理${notificationSize}条垃圾通知")
        adBridge.startFeed(this, mDataBinding.adContainer)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun loadData() {
        // Copies the shared function list into a mutable list so an entry can be dropped.
        // removeAt(1) removes the second entry and needs at least two entries, otherwise it throws
        // IndexOutOfBoundsException.
        functionData = CommonUtil.initFunctionData().toMutableList()
        functionData.removeAt(1)
        // Both adapters are built over the same functionData instance, even though only one gets
        // attached below.
        phoneFunctionAdapter = AdapterPhoneFunction(
            this@NotificationClearActivity,
            functionData,
            2131493196
        ).apply {
            setOnItemClickListener { adapter, view, pos ->
                handleFunctionClick(adapter, view, pos)
            }
        }
        universalPhoneAdapter = UniversalPhoneAdapter(
            this,
            functionData,
            2131493196
        ).apply {
            setOnItemClickListener { adapter, view, pos ->
                handleUniversalItemClick(adapter, view, pos)
            }
        }
        // Grid or universal mode gets a two-column grid with the universal adapter. Any other mode
        // keeps the RecyclerView's existing layout manager and uses the phone-function adapter.
        if (LayoutModes.isGridMode() || LayoutModes.isUniversalMode()) {
            functionRecycler.setLayoutManager(
                GridLayoutManager(this, 2)
            )
            functionRecycler.setAdapter(universalPhoneAdapter)
        } else {
            functionRecycler.setAdapter(phoneFunctionAdapter)
        }
        backButton.setOnClickListener { view ->
            onBackClick(view)
        }
    }

    /**
     * While backPressEnabled is true, the back key returns false without calling super, so the
     * base class's back handling is skipped. Once the flag is cleared, the key goes to super.
     * Every other key always goes to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return if (backPressEnabled) {
                false
            } else {
                super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initDataObserver() {
    }
}
