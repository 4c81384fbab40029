/*
 * Shows a power-saving animation that empties a horizontal list of cached apps one entry at a
 * time, then shows a full-screen or reward ad picked by the "adType" intent extra, and lists
 * function entries that open other screens. initView must run before loadData-independent
 * startPlay work, since it creates list and adapter and then starts polling the app cache. When
 * the last app is removed, the drain loop unblocks the back key and shows the ad unless the screen
 * was stopped meanwhile. In that case onStop, onResume and the flags backBlocked,
 * shouldShowAdOnResume and adRequested move the ad to the next resume instead.
 */
package com.jallenia.power.ui.activity

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.ad.SQAdManager
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.adapter.AdapterKillBackgroundApp
import com.jallenia.power.adapter.AdapterPhoneFunction
import com.jallenia.power.adapter.UniversalPhoneAdapter
import com.jallenia.power.config.CustomDecoration
import com.jallenia.power.databinding.ActivityPowerSaveBinding
import com.jallenia.power.model.FileBean
import com.jallenia.power.model.PhoneFunctionModel
import com.jallenia.power.ui.main.AdBaseActivity
import com.jallenia.power.util.ApkFileRepository
import com.jallenia.power.util.CommonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Random
import unnamed.AdCallbacks
import unnamed.ChannelConfig
import unnamed.LayoutModes
import unnamed.Navigator
import unnamed.PermissionDialogs
import unnamed.VariantConfig

class PowerSaveActivity : AdBaseActivity<BaseViewModel<*>, ActivityPowerSaveBinding>() {

    /**
     * Function entries for junkList; both function adapters get this same list, and the click
     * handlers look entries up by adapter position.
     */
    lateinit var data: MutableList<PhoneFunctionModel>
    lateinit var adapterPhoneFunction: AdapterPhoneFunction
    lateinit var universalPhoneAdapter: UniversalPhoneAdapter
    /**
     * Apps shown in appList: filled by startPlay, then drained from the front once the progress
     * animation finishes.
     */
    lateinit var list: MutableList<FileBean>
    lateinit var adapter: AdapterKillBackgroundApp
    /**
     * Stays true until the drain loop empties list; onKeyDown ignores back while it is true, and
     * onStop reads it.
     */
    var backBlocked = true
    /**
     * Cleared by onStop only while backBlocked is true. Example: the user leaves mid-animation, so
     * the drain finishes without an ad, and the next onResume calls showAdByType. If the user
     * returns before the drain ends, onResume just resets it to true so the drain shows the ad.
     */
    var shouldShowAdOnResume = true
    /**
     * Set once showAdByType gets past its retry check; from then on onResume does nothing.
     */
    private var adRequested = false
    /**
     * Number of apps copied into list, used as the denominator of the status text.
     */
    var appCount = 0
    override fun initDataObserver() { }
    /**
     * Re-posts itself every 500 ms until the cache has apps, so decoration, layout manager and
     * animation are set up only once, after the first non-empty read.
     */
    private fun startPlay() {
        val apkFiles = ApkFileRepository.instance.getCachedApps()
        if (apkFiles.isEmpty()) {
            mDataBinding.iconImage.postDelayed({ startPlay() }, 500)
            return
        }
        // Copies the apps into list in a coroutine on the activity's own scope, counting them into
        // appCount.
        launch {
            apkFiles.forEach { app ->
                list.add(app)
                appCount++
            }
        }
        mDataBinding.appList.addItemDecoration(CustomDecoration(40))
        // Horizontal scrolling is turned off, so the row changes only through the drain loop's
        // removals.
        val manager = object: LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        mDataBinding.appList.layoutManager = manager

        mDataBinding.appList.adapter = adapter
        // The progressDoFinish callback starts the drain once the transition progress animation
        // completes.
        CommonUtil.startPlayTransitionLottie(this, mDataBinding.tvProgress, mDataBinding.llSplash, true, true,
            progressDoFinish = {
                launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        adapter.notifyDataSetChanged()
                    }
                    var countValue = 0
                    while (list.size > 0) {
                        withContext(Dispatchers.Main) {
                            // The delay sits inside the Main block, giving one removal per 100 ms:
                            // with 5 apps the status reaches 5/5 after about 500 ms.
                            delay(100)
                            list.removeAt(0)
                            countValue++
                            adapter.notifyItemRemoved(0)
                            adapter.notifyDataSetChanged()
                            mDataBinding.statusText.text = "正在休眠耗电应用$countValue/$appCount"
                            mDataBinding.actionText.text = countValue.toString()
                            // After the final removal, back is unblocked and the ad is shown here
                            // unless onStop cleared shouldShowAdOnResume.
                            if (list.size == 0) {
                                backBlocked = false
                                setStartCheckEnabled(false)
                                if (shouldShowAdOnResume) {
                                    PowerSaveActivity.showSplashAd(this@PowerSaveActivity)
                                }
                            }
                        }
                    }
                }
            })

        CommonUtil.startPlayLottie(mDataBinding.lottie, -1, "lottie_power_check.json")
    }

    private fun checkAdType() {
        when (intent.getStringExtra("adType")) {
            "full" -> {

            }
            "reward" -> {

            }
        }
    }

    /**
     * While the ad manager reports no black ad and a re-splash, retries after 1 s without marking
     * the request. Otherwise it marks adRequested, then starts the ad named by the extra. An extra
     * other than "full" or "reward" starts nothing, but adRequested stays set.
     */
    private fun showAdByType() {
        if (!SQAdManager.isShowBlackAd() && SQAdManager.isReSplash()) {
            mainHandler.postDelayed({ PowerSaveActivity.retryShowAd(this) }, 1000)
            return
        }
        adRequested = true
        when (intent.getStringExtra("adType")) {
            "full" -> {
                adBridge.startFull(this) {
                    hideOverlay(this)
                }
            }
            "reward" -> {
                // The first callback runs the reward handler; the other two hide bottomLayout.
                adBridge.startRewardVideo(this, {
                    AdCallbacks.rewardHandler().invoke(this)
                }, {
                    hideOverlay(this)
                }, {
                    hideOverlay(this@PowerSaveActivity)
                })
            }
        }
    }

    /**
     * Posts the hide to the UI thread, so ad callbacks can call hideOverlay from any thread.
     */
    private fun hideOverlayOnUiThread() {
        runOnUiThread {
            PowerSaveActivity.hideOverlayView(this)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_power_save
    /**
     * The repository starts observing first, so startPlay's polling has a cache to read. list and
     * adapter are created before startPlay because it fills and binds them.
     */
    override fun initView() {
        ApkFileRepository.instance.startObserving(this)
        checkAdType()
        CommonUtil.startPlayLottie(mDataBinding.ivPowerGoods, -1, if (LayoutModes.isStyleTwo()) "lottie_intelligent_regulation_new.json" else "lottie_intelligent_regulation.json")
        list = arrayListOf()
        adapter = AdapterKillBackgroundApp(list)
        startPlay()
        mDataBinding.iconImage.setOnClickListener {
            PowerSaveActivity.onBackClick(this@PowerSaveActivity, it)
        }
        adBridge.startFeed(this, mDataBinding.topLayout)
    }

    /**
     * The special channel uses a fixed three-entry list. Other channels take the shared function
     * data minus the first entry with either of two titles. The break leaves the loop right after
     * the removal, so the list is not iterated again after being changed.
     */
    override fun loadData() {
        if (!ChannelConfig.isSpecialChannel()) {
            data = CommonUtil.initFunctionData().toMutableList()
            for (phone in data) {
                if (phone.title == "已发现" || phone.title == "已发现耗电软件") {
                    data.remove(phone)
                    break
                }
            }
        } else {
            data = mutableListOf(
                PhoneFunctionModel(2131231541, "电池降温", "温度过高影响手机性能", btnText = "立即降温"),
                PhoneFunctionModel(2131231536, "手机加速", "不清理将导致手机运行卡顿", btnText = "立即加速"),
                PhoneFunctionModel(2131231527, "耗电分析", "电量详情", btnText = "立即分析")
            )
            // Keeps only entries whose tips are in a set of four. Of the three fixed entries, only
            // the first tip is in that set. Channel "003" then drops the entry with the last of
            // the four tips.
            if (CommonUtil.hideClean()) {
                val removedList = data.filter {
                    it.tips == "温度过高影响手机性能" || it.tips == "手机电量消耗较快" || it.tips == "电池状态分析，提高续航" || it.tips == "使手机用电达到最佳状态"
                }
                data = removedList.toMutableList()
                if (VariantConfig.channelCode() == "003") {
                    val removedList = data.filter {
                        it.tips != "使手机用电达到最佳状态"
                    }
                    data = removedList.toMutableList()
                }
            }
        }

        if (LayoutModes.isStyleOne()) {
            // nextInt(50) returns 0..49, so the minutes shown range from 20 to 69. They are random
            // and not derived from any measurement.
            val minutes = Random().nextInt(50) + 20
            mDataBinding.sizeText.text = SpannableStringBuilder("延长待机时长").append(SpannableStringBuilder("${minutes}分钟").apply {
                // The colour span covers only the minutes part, not the leading text.
                setSpan(
                    ForegroundColorSpan(android.graphics.Color.parseColor("#F5D50D")),
                    0,
                    this.length,
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
        } else if (LayoutModes.isStyleTwo()) {
            val minutes = Random().nextInt(50) + 20
            mDataBinding.sizeText.text = SpannableStringBuilder("延长待机时长").append(SpannableStringBuilder("${minutes}分钟").apply {
                setSpan(
                    ForegroundColorSpan(android.graphics.Color.parseColor("#30C23F")),
                    0,
                    this.length,
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
        } else if (ChannelConfig.isSpecialChannel()) {
            val minutes = Random().nextInt(50) + 20
            // This branch adds a space before the minutes, unlike the two style branches.
            mDataBinding.sizeText.text = SpannableStringBuilder("延长待机时长").append(SpannableStringBuilder(" ${minutes}分钟").apply {
                setSpan(
                    ForegroundColorSpan(android.graphics.Color.parseColor("#FFDF5F")),
                    0,
                    this.length,
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
        } else {
            // Plain uncoloured text in the remaining case.
            mDataBinding.sizeText.text = "延长待机时长" + (Random().nextInt(50) + 20) + "分钟"
        }
        // Both adapters are built over the same data, but only one of them is bound below.
        adapterPhoneFunction = AdapterPhoneFunction(this, data, R.layout.item_phone_tips)
        adapterPhoneFunction.setOnItemClickListener { adapter, view, position ->
            PowerSaveActivity.onFunctionItemClick(this, adapter, view, position)
        }
        universalPhoneAdapter = UniversalPhoneAdapter(this, data, R.layout.item_phone_tips)
        universalPhoneAdapter.setOnItemClickListener { adapter, view, position ->
            PowerSaveActivity.onUniversalItemClick(this, adapter, view, position)
        }
        // Styles one and three use the universal adapter in two columns. Otherwise the function
        // adapter is used, in a three-column grid for the special channel, or with junkList's
        // existing layout manager.
        if (!LayoutModes.isStyleOne() && !LayoutModes.isStyleThree()) {
            if (ChannelConfig.isSpecialChannel()) {
                mDataBinding.junkList.layoutManager = GridLayoutManager(this, 3)
                mDataBinding.junkList.adapter = adapterPhoneFunction
            } else {
                mDataBinding.junkList.adapter = adapterPhoneFunction
            }
        } else {
            mDataBinding.junkList.layoutManager = GridLayoutManager(this, 2)
            mDataBinding.junkList.adapter = universalPhoneAdapter
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false without calling super stops back from closing the screen during the
        // animation.
        if (keyCode == KeyEvent.KEYCODE_BACK && backBlocked) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Once an ad has been requested, later resumes never show another.
        if (adRequested) {
            return
        }
        if (!shouldShowAdOnResume) {
            if (!backBlocked) {
                showAdByType()
            }
            // Reset so that a drain finishing after this resume shows the ad itself.
            shouldShowAdOnResume = true
        }
    }

    override fun onStop() {
        super.onStop()
        if (backBlocked) {
            shouldShowAdOnResume = false
        }
    }

    companion object {
        fun showSplashAd(activity: PowerSaveActivity) {
            activity.showAdByType()
        }
        fun getBinding(activity: PowerSaveActivity): ActivityPowerSaveBinding {
            return activity.mDataBinding
        }
        private fun onFunctionItemClick(activity: PowerSaveActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The click is handled only when isFastClick returns true. Tips with no branch do
            // nothing.
            if (CommonUtil.isFastClick()) {
                when (activity.data[position].tips) {
                    "垃圾过多影响手机性能" -> {
                        Navigator.startWithAdType(activity, CacheClearActivity::class.java, "reward")
                    }
                    "电池状态分析，提高续航" -> {
                        Navigator.launchWithAdType(activity, PowerInspectActivity::class.java, "reward")
                    }
                    "手机电量消耗较快" -> {
                        Navigator.startWithAdType(activity, PowerSaveActivity::class.java, "reward")
                    }
                    "不清理将导致手机运行卡顿" -> {
                        Navigator.startWithAdType(activity, KillBackgroundAppActivity::class.java, "reward")
                    }
                    "一键还你干净的通知栏" -> {
                        Navigator.launchWithAdType(activity, NotificationManagerActivity::class.java, "reward")
                    }
                    "使手机用电达到最佳状态" -> {
                        Navigator.launchWithAdType(activity, IntelligentRegulationActivity::class.java, "reward")
                    }
                    "温度过高影响手机性能" -> {
                        Navigator.startWithAdType(activity, PowerCoolingAnimationActivity::class.java, "reward")
                    }
                    "电量详情" -> {
                        // With usage-access permission the detail screen opens directly. Without
                        // it, the permission dialog gets the same navigation as its callback. Both
                        // paths pass the string "null" as the ad type.
                        if (CommonUtil.checkUsagePermission()) {
                            Navigator.startWithAdType(activity, PowerDetailActivity::class.java, "null")
                        } else {
                            PermissionDialogs.showPermissionDetail(false, "使用情况", activity, {
                                Navigator.startWithAdType(activity, PowerDetailActivity::class.java, "null")
                            })
                        }
                    }
                }
            }
        }
        private fun hideOverlayView(activity: PowerSaveActivity) {
            getBinding(activity).bottomLayout.visibility = View.GONE
        }
        fun hideOverlay(activity: PowerSaveActivity) {
            activity.hideOverlayOnUiThread()
        }
        private fun onBackClick(activity: PowerSaveActivity, it: View) {
            // Finishes directly, even while backBlocked still blocks the back key.
            activity.finish()
        }
        private fun retryShowAd(activity: PowerSaveActivity) {
            activity.showAdByType()
        }
        /**
         * Same tips-to-screen mapping as onFunctionItemClick, but with no permission branch.
         */
        private fun onUniversalItemClick(activity: PowerSaveActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (CommonUtil.isFastClick()) {
                when (activity.data[position].tips) {
                    "垃圾过多影响手机性能" -> {
                        Navigator.startWithAdType(activity, CacheClearActivity::class.java, "reward")
                    }
                    "电池状态分析，提高续航" -> {
                        Navigator.launchWithAdType(activity, PowerInspectActivity::class.java, "reward")
                    }
                    "手机电量消耗较快" -> {
                        Navigator.startWithAdType(activity, PowerSaveActivity::class.java, "reward")
                    }
                    "不清理将导致手机运行卡顿" -> {
                        Navigator.startWithAdType(activity, KillBackgroundAppActivity::class.java, "reward")
                    }
                    "一键还你干净的通知栏" -> {
                        Navigator.launchWithAdType(activity, NotificationManagerActivity::class.java, "reward")
                    }
                    "使手机用电达到最佳状态" -> {
                        Navigator.launchWithAdType(activity, IntelligentRegulationActivity::class.java, "reward")
                    }
                    "温度过高影响手机性能" -> {
                        Navigator.startWithAdType(activity, PowerCoolingAnimationActivity::class.java, "reward")
                    }
                }
            }
        }
    }
}
