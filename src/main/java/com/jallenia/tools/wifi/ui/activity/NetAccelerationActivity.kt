/*
 * Runs a timed network-acceleration screen: initView counts a progress label from 1% to 100%
 * beside a looping Lottie animation, swaps to a finish animation, then calls
 * showAccelerationResult. That result step compares the current time with a timestamp kept in
 * KvStore. It shows randomly drawn figures at most once per hour, saving a new timestamp each time
 * it does. loadData separately fills an ad container.
 */
package com.jallenia.tools.wifi.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.KvStore
import unnamed.Logger
import unnamed.clickDelay as setOnSingleClickListener
import kotlin.random.Random

class NetAccelerationActivity : BaseLibActivity<BaseViewModel<*>>() {
    companion object {
        private const val ACCELERATION_TIME_KEY = "ACCELERATION_TIME_KEY" // 加速的时间
        /**
         * 1000 × 60 × 60 = 3,600,000 ms, one hour.
         */
        private const val ACCELERATION_TIME_INTERVAL :Long= 1000L* 60L * 60 //判断加速结果页面的时间间隔
        /**
         * 启动网络加速页面
         * @param darkID 是否深色模式
         */
        fun startActivity(context: Context, darkID: Boolean?) {
            val intent = Intent(context, NetAccelerationActivity::class.java)
            intent.putExtra("darkID", darkID)
            context.startActivity(intent)
        }
    }



    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(isDarkFont()).dTyoHSVH(R.id.title_bar).init()
        findViewById<View>(R.id.iv_back).setOnSingleClickListener {
            finish()
        }
        val animationView = findViewById<LottieAnimationView>(R.id.lav_acceleration)
        // The scope is tied to the activity lifecycle, so the count and the later view updates
        // stop if the activity is destroyed mid-run.
        lifecycleScope.launch {
            animationView.playAnimation() // 启动动画
            animationView.repeatCount = -1 // 设置一直播放
            // 100 steps at 75 ms each take about 7.5 seconds before the finish animation starts.
            for (progress in 1 .. 100) {
                findViewById<TextView>(R.id.tv_progress).text = "$progress%"
                withContext(Dispatchers.Default) {
                    delay(75)
                }
            }
            findViewById<View>(R.id.view_finish).visibility = View.VISIBLE

            animationView.setAnimation("net_acceleration_finish.json")
            animationView.playAnimation() // 启动动画
            // Holds the finish animation on screen for one second before pausing it and showing
            // the result.
            withContext(Dispatchers.Default) {
                delay(1000)
            }
            animationView.pauseAnimation()
            showAccelerationResult()
        }
    }

    /**
     * 展示加速结果
     */
    private fun showAccelerationResult() {
        findViewById<View>(R.id.layout_accelerating).visibility = View.GONE
        findViewById<View>(R.id.layout_result).visibility = View.VISIBLE

        // Nothing is toggled in the else branch, so layout_accelerated and layout_no_need keep the
        // visibility they already have.
        if (needsAcceleration()) {
            findViewById<View>(R.id.layout_accelerated).visibility = View.VISIBLE
            findViewById<View>(R.id.layout_no_need).visibility = View.GONE
            val animationView = findViewById<LottieAnimationView>(R.id.lav_result)
            animationView.playAnimation() // 启动动画
            animationView.repeatCount = -1 // 设置一直播放
            val tvProgress = findViewById<TextView>(R.id.tv_speed_up_percent)
            // The upper bound of nextInt is exclusive, so the percent falls in 6..64 and the item
            // count below falls in 2..15.
            tvProgress.text = "${Random.nextInt(6, 65)}%"

            val tvAppNum = findViewById<TextView>(R.id.tv_app_num)
            tvAppNum.text = "${Random.nextInt(2, 16)}项"

            // 保存时间
            KvStore.put(ACCELERATION_TIME_KEY, System.currentTimeMillis())
        }

    }

    /**
     * 判断是否需要加速
     */
    private fun needsAcceleration(): Boolean {
        val lastTime = getLastAccelerationTime()
        val currentTime = System.currentTimeMillis()
        // With no stored time lastTime is 0, so the difference exceeds the hour and the first run
        // always passes; for example, with a time saved at T, a run at T+59 min returns false.
        return currentTime - lastTime >= ACCELERATION_TIME_INTERVAL
    }

    /**
     * 获取上次加速时间
     */
    private fun getLastAccelerationTime(): Long {
        var lastTime = 0L
        try {
            // A missing or non-Long value makes the cast throw; the catch logs it and leaves
            // lastTime at 0.
            lastTime = KvStore.get(ACCELERATION_TIME_KEY, 0L) as Long
        } catch (e: Exception) {
            Logger.log("zl","开始加速：${e.message}")
        }
        return lastTime
    }

    override fun initDataObserver() {

    }


    override fun getViewModelClass(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    override fun getLayoutId(): Int = R.layout.activity_net_acceleration

    override fun loadData() {
        // The safe call skips the ad when the layout has no such container; the base loadData runs
        // afterwards either way.
        findViewById<FrameLayout>(R.id.ad_container)?.let {adContainer->
            loadAd(adContainer)
        }
        super.loadData()
    }

}
