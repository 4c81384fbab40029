/*
 * Runs a timed "acceleration" screen. A TimerTask ticks every 50 ms and raises a shared percentage
 * shown on screen until it passes 100. It then swaps the looping animation for a completion one
 * and, 4 seconds later, opens the result screen with layout, ad and status bar options forwarded
 * from this screen's own intent. onResume shows at most one full-screen ad per instance, chosen by
 * the "ad_type" extra. startActivity fills every extra those steps read.
 */
package com.jallenia.tools.wifi.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdLoader
import unnamed.ProgressHolder
import unnamed.clickDelay as clickDebounce

class NetworkAccelerationActivity : BaseLibActivity<BaseViewModel<*>>() {

    /**
     * Set on the first onResume so that returning from the ad or from the background does not
     * start another one.
     */
    private var adTriggered = false

    override fun getLayoutId(): Int = R.layout.activity_network_acceleration

    override fun initDataObserver() {}

    override fun initView() {
        val cancelView = findViewById<View>(R.id.cl_cancel)
        val lottieView = findViewById<LottieAnimationView>(R.id.lottie)
        val lottieComplete = findViewById<LottieAnimationView>(R.id.lottie_complete)
        val progressView = findViewById<TextView>(R.id.tv_progress)
        val speedView = findViewById<TextView>(R.id.tv_speed)

        // Holds the counter shared across timer ticks.
        val progressHolder = ProgressHolder()
        val progressTask = ProgressTask(
            activity = this,
            holder = progressHolder,
            percentText = progressView,
            progressView = lottieView,
            resultView = lottieComplete,
            statusText = speedView
        )

        // Starts at once (Date() is now) and repeats every 50 ms. Reaching 101 takes 101 ticks, so
        // the run lasts roughly 5 seconds at least.
        Timer().schedule(progressTask, Date(), 50)
        lottieView?.playAnimation()


        // Cancelling the task stops further ticks before the screen finishes.
        cancelView?.clickDebounce {
            progressTask.cancel()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!adTriggered) {
            adTriggered = true
            val adType = intent.getIntExtra("ad_type", 0)
            // 1 starts a rewarded video and 2 an interstitial; 0, the default when the extra is
            // missing, and any other value show no ad.
            when (adType) {
                1 -> AdLoader.startRewardVideoAD(this)
                2 -> AdLoader.startInterstitialAD(this)
            }
        }
    }

    /**
     * Holds the views and holder for one run; each timer tick updates them from the holder's
     * progress.
     */
    class ProgressTask(
        private val activity: NetworkAccelerationActivity,
        private val holder: ProgressHolder,
        private val percentText: TextView?,
        private val progressView: LottieAnimationView?,
        private val resultView: LottieAnimationView?,
        private val statusText: TextView?,
    ) : TimerTask() {

        override fun run() {
            activity.launch {
                withContext(Dispatchers.Main) {
                    // Shows the value before this tick's increment, so the first tick displays 0%
                    // and the last displays 100%.
                    percentText?.text = "${holder.progress}%"
                }

                holder.progress++
                if (holder.progress > 100) {
                    // Once progress passes 100 it is reset and the task cancelled, so this
                    // completion block runs only on that one tick.
                    holder.progress = 0
                    cancel()
                    statusText?.text = "加速已完成"
                    progressView?.cancelAnimation()
                    progressView?.resumeAnimation()
                    progressView?.visibility = View.GONE
                    resultView?.visibility = View.VISIBLE
                    resultView?.playAnimation()
                    resultView?.let { view ->
                        view.postDelayed({
                            // Runs 4000 ms after the completion animation starts playing.
                            finishWithResult(view)
                        }, 4000)
                    }
                }
            }
        }

        /**
         * Missing extras fall back to activity_network_acceleration_result, ad type 0 and a
         * dark-font flag of false. This activity then finishes, so going back skips it.
         */
        private fun finishWithResult(view: LottieAnimationView) {
            view.cancelAnimation()
            view.resumeAnimation()
            NetworkAccelerationResultActivity.startActivity(
                activity,
                activity.intent.getIntExtra("resultLayoutResID", R.layout.activity_network_acceleration_result),
                activity.intent.getIntExtra("resultAdType", 0),
                activity.intent.getBooleanExtra("resultStatusBarDarkFont", false)
            )
            activity.finish()
        }
    }

    override fun getViewModelClass(): java.lang.Class<BaseViewModel<*>> = BaseViewModel::class.java

    companion object {
        /**
         * layoutResID is put only when it is non-null; every other value is always written, under
         * the keys read by onResume and finishWithResult.
         */
        fun startActivity(
            context: Context,
            @LayoutRes layoutResID: Int?,
            adType: Int,
            darkID: Boolean,
            @LayoutRes resultLayoutResID: Int,
            resultAdType: Int,
            resultStatusBarDarkFont: Boolean
        ) {
            val intent = Intent(context, NetworkAccelerationActivity::class.java)
            layoutResID?.let { intent.putExtra("layoutResID", it) }
            intent.putExtra("ad_type", adType)
            intent.putExtra("darkID", darkID)
            intent.putExtra("resultLayoutResID", resultLayoutResID)
            intent.putExtra("resultAdType", resultAdType)
            intent.putExtra("resultStatusBarDarkFont", resultStatusBarDarkFont)
            context.startActivity(intent)
        }
    }
}
