/*
 * Builds and shows a list of phone function entries, routes taps to other screens, and kills
 * background processes once an intro transition finishes. initView prepares phoneFunctionList,
 * wires two adapters over that same list and attaches one of them based on fold, orientation and
 * tablet state. loadData starts the animations, and the transition callback then clears
 * backKeyEnabled and runs clearAppMemory on the IO dispatcher. onKeyDown reads backKeyEnabled, so
 * the back key is handled differently before and after that callback.
 */
package com.jallenia.power.ui.activity

import android.os.Build
import android.view.KeyEvent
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
import com.jallenia.power.databinding.ActivityPowerCoolingBinding
import com.jallenia.power.model.PhoneFunctionModel
import com.jallenia.power.ui.main.AdBaseActivity
import com.jallenia.power.util.ApkFileRepository
import com.jallenia.power.util.CommonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DeviceUtil
import unnamed.LayoutModes
import unnamed.Navigator
import unnamed.SystemServices
import unnamed.VariantConfig

/**
 * des:功能：省电降温
 */
class PowerCoolingActivity : AdBaseActivity<BaseViewModel<*>, ActivityPowerCoolingBinding>() {

    lateinit var clSplashLayout: ConstraintLayout

    lateinit var  tvProgress : TextView
    lateinit var  rcvFunction : RecyclerView

    lateinit var lottieAnimationView: LottieAnimationView

    lateinit var ivBack: ImageView

    /**
     * Starts from the shared default list. On tablets, initView replaces it before either adapter
     * is built.
     */
    private var phoneFunctionList: MutableList<PhoneFunctionModel> = CommonUtil.initFunctionData()

    lateinit var adapterPhoneFunction: AdapterPhoneFunction
    lateinit var universalPhoneAdapter: UniversalPhoneAdapter

    /**
     * 返回键是否生效
     */
    var backKeyEnabled = true

    override fun getLayoutId(): Int = R.layout.activity_power_cooling

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        if (DeviceUtil.isTablet()){
            // Tablets get their own three-entry list instead of the default one.
            phoneFunctionList = arrayListOf(
                PhoneFunctionModel(R.drawable.icon_power_cooling, "充电保护","使手机用电达到最佳状态", btnText = "立即保护"),
                PhoneFunctionModel(R.drawable.icon_power_check,"电池体检","电池状态分析，提高续航", btnText =  "立即体检"),
                PhoneFunctionModel(R.drawable.icon_phone_speed_up, "手机加速","不清理将导致手机运行卡顿", btnText =  "立即加速"),
            )
            if (CommonUtil.hideClean()){
                // Keeps only entries whose tips match one of four texts. For the tablet list this
                // keeps the charging-protection and battery-check entries, so three entries become
                // two.
                phoneFunctionList = phoneFunctionList.filter { it.tips == "温度过高影响手机性能" || it.tips == "手机电量消耗较快" || it.tips == "电池状态分析，提高续航" || it.tips == "使手机用电达到最佳状态" }.toMutableList()
                // Variant "003" also drops the charging-protection entry, so two entries become
                // one and only battery check remains.
                if ( VariantConfig.getVariantCode() == "003")
                    phoneFunctionList = phoneFunctionList.filter { it.tips != "使手机用电达到最佳状态" }.toMutableList()
            }
        }
        ivBack = mDataBinding.ivBack
        tvProgress = mDataBinding.tvProgress
        clSplashLayout = mDataBinding.llSplash
        lottieAnimationView = mDataBinding.lottie
        rcvFunction = mDataBinding.rcvBatteryFunction
        adBridge.startFeed(this,mDataBinding.adContainer)

        setBackClickListener()

        // Removes only the first entry titled 电池温度. The break ends the loop right after the
        // removal, so the for-each iterator never advances over the modified list; with a standard
        // mutable list that would throw ConcurrentModificationException.
        for (model in phoneFunctionList) {
            if (model.title == "电池温度"){
                phoneFunctionList.remove(model)
                break
            }
        }

        // Both adapters receive the same list object, so the position given to the click listeners
        // indexes phoneFunctionList directly.
        adapterPhoneFunction = AdapterPhoneFunction(this, phoneFunctionList,R.layout.item_phone_function_phone,"温度过高影响手机性能")
        adapterPhoneFunction.setOnItemClickListener { adapter, view, position ->
            if (CommonUtil.isFastClick()){
                // Routing matches on the tips text, not on position or title, so these strings
                // must equal the list data exactly. A tips value with no matching branch does
                // nothing.
                when(phoneFunctionList[position].tips){
                    "使手机用电达到最佳状态" ->{
                        Navigator.startActivity(this, IntelligentRegulationActivity::class.java,"reward")

                    }
                    "电池状态分析，提高续航" ->{
                        Navigator.startActivity(this, PowerInspectActivity::class.java,"reward")
                    }
                    "垃圾过多影响手机性能" ->{
                        Navigator.startActivityAndFinish(this, CacheClearActivity::class.java,"reward")

                    }
                    "一键还你干净的通知栏" ->{
                        Navigator.startActivity(this, NotificationManagerActivity::class.java,"reward")
                    }
                    "不清理将导致手机运行卡顿" ->{
                        Navigator.startActivityAndFinish(this, KillBackgroundAppActivity::class.java,"reward")
                    }
                    "手机电量消耗较快" ->{
                        Navigator.startActivityAndFinish(this, PowerSaveActivity::class.java,"reward")
                    }

                }
            }
        }

        universalPhoneAdapter = UniversalPhoneAdapter(this, phoneFunctionList,R.layout.item_phone_function_phone,"温度过高影响手机性能")
        universalPhoneAdapter.setOnItemClickListener { adapter, view, position ->
            if (CommonUtil.isFastClick()){
                // This is the same routing as the first adapter's listener. Change both when
                // blocks together, or taps behave differently depending on which layout is active.
                when(phoneFunctionList[position].tips){
                    "使手机用电达到最佳状态" ->{
                        Navigator.startActivity(this, IntelligentRegulationActivity::class.java,"reward")
                    }
                    "电池状态分析，提高续航" ->{
                        Navigator.startActivity(this, PowerInspectActivity::class.java,"reward")
                    }
                    "垃圾过多影响手机性能" ->{
                        Navigator.startActivityAndFinish(this, CacheClearActivity::class.java,"reward")

                    }
                    "一键还你干净的通知栏" ->{
                        Navigator.startActivity(this, NotificationManagerActivity::class.java,"reward")
                    }
                    "不清理将导致手机运行卡顿" ->{
                        Navigator.startActivityAndFinish(this, KillBackgroundAppActivity::class.java,"reward")
                    }
                    "手机电量消耗较快" ->{
                        Navigator.startActivityAndFinish(this, PowerSaveActivity::class.java,"reward")
                    }
                }
            }
        }


        // The folded or landscape check comes before the tablet check. A landscape tablet
        // therefore gets the two-column grid with universalPhoneAdapter, not the three-column
        // grid.
        if (LayoutModes.isFolded() || LayoutModes.isLandscape()) {
            rcvFunction.layoutManager = GridLayoutManager(this,2)
            rcvFunction.adapter = universalPhoneAdapter
        } else {
            if (DeviceUtil.isTablet()){
                rcvFunction.layoutManager = GridLayoutManager(this,3)
                rcvFunction.adapter = adapterPhoneFunction
            } else {
                // On this branch no layout manager is set in code, and only this branch adds the
                // CustomDecoration(10) spacing.
                rcvFunction.adapter = adapterPhoneFunction
                rcvFunction.addItemDecoration(CustomDecoration(10))
            }
        }

        // A view holds one click listener, so this replaces the listener set in
        // setBackClickListener. Both listeners just call finish.
        ivBack.setOnClickListener {
            finish()
        }

    }

    override fun loadData() {
        CommonUtil.startPlayLottie(lottieAnimationView, -1, "lottie_power_cooling.json")
        // The flags are cleared and process killing starts from this completion callback, not
        // directly from loadData.
        CommonUtil.startPlayTransitionLottie(this,tvProgress,clSplashLayout,true){
            backKeyEnabled = false
            startCheckEnabled = false

            clearAppMemory()
        }
    }

    /**
     * 结束后台应用进程以释放内存
     */
    private fun clearAppMemory() {
        // Runs on the IO dispatcher. Each cached app's package name gets one
        // killBackgroundProcesses call, which Android honours only with the
        // KILL_BACKGROUND_PROCESSES permission. An empty list does nothing.
        launch(Dispatchers.IO) {
            val fileList = ApkFileRepository.instance.getCachedApps()
            fileList.forEach {
                SystemServices.getActivityManager().killBackgroundProcesses(it.apkPackageName)
            }
        }
    }

    override fun initDataObserver() {

    }

    private fun setBackClickListener() {
        ivBack.setOnClickListener { view ->
            finish()
        }
    }

    /**
     * 在使用动画的过程中无法从这个页面返回跳转到App主页
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While backKeyEnabled is true, a back key-down returns false without calling
        // super.onKeyDown. Other keys, and back after the transition callback clears the flag, go
        // to the default Activity handling. The ivBack button is not affected by this flag.
        if (keyCode == KeyEvent.KEYCODE_BACK && backKeyEnabled) { //拦截返回键
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

}
