/*
 * Shows a cooling screen with the battery temperature, a looping Lottie animation and a grid of
 * cached apps that are added one at a time with a running count. After the last app is added, it
 * shows either a reward video or a full-screen ad, chosen by the "adType" extra, and the ad
 * callbacks open PowerCoolingActivity with the same extra and finish this screen. isLoading,
 * isVisible and navigating decide when the ad is shown. If the page stops while apps are still
 * loading, the ad waits until the next onResume. Once showAd gets past its splash check,
 * navigating stops onResume from calling it again.
 */
package com.jallenia.power.ui.activity

import android.content.Intent
import android.view.KeyEvent
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.ad.SQAdManager
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.adapter.AdapterKillBackgroundApp
import com.jallenia.power.config.CustomDecoration
import com.jallenia.power.databinding.ActivityPowerCoolingAnimationBinding
import com.jallenia.power.model.FileBean
import com.jallenia.power.receiver.BatteryBroadCastReceiver
import com.jallenia.power.ui.main.AdBaseActivity
import com.jallenia.power.util.ApkFileRepository
import com.jallenia.power.util.CommonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdActions
import unnamed.FullAdHelper
import unnamed.LayoutModes
import unnamed.Utils

class PowerCoolingAnimationActivity :
    AdBaseActivity<BaseViewModel<*>, ActivityPowerCoolingAnimationBinding>() {
    lateinit var tvTemp: TextView
    lateinit var tvLength: TextView
    lateinit var lottieAnimationView: LottieAnimationView
    lateinit var rcvAppList: RecyclerView
    /**
     * Incremented once per added app, so it stays equal to list.size and drives tvLength.
     */
    var count = 0

    lateinit var adapter: AdapterKillBackgroundApp
    lateinit var list: MutableList<FileBean>

    /**
     * Stays true until every cached app has been added. Only then may showAd run.
     */
    var isLoading = true
    /**
     * The setter is exported to the JVM as setPageVisible. The value becomes false only when the
     * page stops during loading.
     */
    @set:JvmName("setPageVisible") var isVisible: Boolean = true

    private var navigating = false

    override fun getLayoutId(): Int = R.layout.activity_power_cooling_animation

    override fun initDataObserver() {

    }

    override fun initView() {
        tvTemp = mDataBinding.tvTemp
        tvLength = mDataBinding.tvLength
        lottieAnimationView = mDataBinding.ivPowerGood
        rcvAppList = mDataBinding.rcvAppList
        // Simple mode uses 5 columns and scrolls to each new item. Other modes use 6 columns with
        // the -20/20 decoration offsets.
        if (Utils.isSimpleMode()) {
            rcvAppList.layoutManager = GridLayoutManager(this, 5)
        } else {
            rcvAppList.layoutManager = GridLayoutManager(this, 6)
            rcvAppList.addItemDecoration(CustomDecoration(left = -20, right = 20))
        }
        // The adapter holds this list. Each change must be followed by a matching notify call on
        // the adapter.
        list = mutableListOf()
        adapter = AdapterKillBackgroundApp(list)
        rcvAppList.adapter = adapter
        checkAdType()
    }

    private fun checkAdType() {
        when(intent.getStringExtra("adType")){
            "reward" ->{}
            "full" ->{}
        }
    }

    override fun loadData() {
        // The "℃" suffix is added only in these modes. Otherwise the raw batteryTemp string is
        // shown.
        tvTemp.text = if (LayoutModes.isNewStyle() || LayoutModes.isAltStyle() || LayoutModes.isHasPower() || Utils.isSimpleMode()) {
            BatteryBroadCastReceiver.getBatteryInfo().batteryTemp + "℃"
        } else {
            BatteryBroadCastReceiver.getBatteryInfo().batteryTemp
        }

        CommonUtil.startPlayLottie(
            lottieAnimationView, -1,
            if (LayoutModes.isHasPower()) "lottie_intelligent_regulation_new.json" else "lottie_intelligent_regulation.json"
        )


        // Cached apps are read on IO and appended one at a time, 100 ms apart, so the grid fills
        // gradually; every list and view update is switched to Main inside the loop.
        launch(Dispatchers.IO) {
            for (fileBean in ApkFileRepository.instance.getCachedApps()) {
                delay(100)
                withContext(Dispatchers.Main) {
                    list.add(fileBean)
                    count++
                    // Notifies at the inserted index, one below the new size.
                    adapter.notifyItemInserted(list.size - 1)
                    if (Utils.isSimpleMode()) {
                        rcvAppList.scrollToPosition(list.size - 1)
                    }
                    tvLength.text = if (LayoutModes.isHasPower()){
                        "$count"+"个"
                    }else{
                        "$count"
                    }
                }
            }
            // With three cached apps this runs after about 300 ms of delays. It clears isLoading
            // and shows the ad only if the page was not stopped in the meantime.
            withContext(Dispatchers.Main) {
                isLoading = false
                // 只有当Activity可见时才显示广告
                if (isVisible) {
                    showAd()
                }
            }

        }
    }

    // 屏蔽返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returns false without calling super, so the default back handling never runs for this
        // key.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            false
        } else super.onKeyDown(keyCode, event)
    }

    private fun showAd(){
        // While isReSplash is true, the call retries every 1000 ms. navigating stays false until
        // the check passes.
        if (SQAdManager.isReSplash()) {
            mainHandler.postDelayed({
                showAd()
            }, 1000)
            return
        }
        // Set before the ad opens, so onResume calls that follow the ad do not start it a second
        // time.
        navigating = true
        // Kept in a local because each callback declares its own val intent, which shadows the
        // activity's intent.
        val adType = intent.getStringExtra("adType")

        if (intent.getStringExtra("adType")=="reward"){
            getAdBridge().run {
                startRewardVideo(
                    this@PowerCoolingAnimationActivity,
                    {
                            AdActions.getRewardAction().invoke(this@PowerCoolingAnimationActivity)
                    },
                    {
                        // This callback navigates only in simple mode. In other modes, the third
                        // callback is the one that navigates.
                        if (Utils.isSimpleMode()) {
                            val intent = Intent(this@PowerCoolingAnimationActivity,PowerCoolingActivity::class.java)
                            intent.putExtra("adType",adType)
                            startActivity(intent)
                            finish()
                        }
                    },
                    {
                        val intent = Intent(this@PowerCoolingAnimationActivity, PowerCoolingActivity::class.java)
                        intent.putExtra("adType",adType)
                        startActivity(intent)
                        finish()
                    }
                )
            }
        }else{
            // A missing extra is passed as the literal string "null".
            FullAdHelper.showFullAd(
                intent.getStringExtra("adType") ?: "null",
                getAdBridge(),
                this@PowerCoolingAnimationActivity
            ) {
                val intent = Intent(this@PowerCoolingAnimationActivity, PowerCoolingActivity::class.java)
                intent.putExtra("adType",adType)
                startActivity(intent)
                finish()
            }

        }

    }


    override fun onResume() {
        super.onResume()
        if (navigating) return
        // 页面恢复时，如果数据加载完成且之前没显示过广告，则显示
        if (!isVisible && !isLoading) {
            showAd()
        }
        isVisible = true
    }

    override fun onStop() {
        super.onStop()
        // 页面不可见时，标记为不可见
        if (isLoading) {
            isVisible = false
        }
    }

}
