package com.jallenia.tools.wifi.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import unnamed.clickDelay as clickWithDebounce

/**
 * Video optimisation, the network page's video tile: three steps tick off as the progress animation runs, like
 * GameOptimizationActivity, and the screen then says the video playback is optimised.
 */
class VideoOptimizationActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /**
         * darkID is read back by isDarkFont. A null value gives false there, so the status-bar
         * icons are light.
         */
        fun startActivity(context: Context, isDarkFont: Boolean?) {
            context.startActivity(Intent(context, VideoOptimizationActivity::class.java).apply {
                putExtra("darkID", isDarkFont)
            })
        }
    }

    private val steps = mutableListOf<ImageView>()

    override fun getLayoutId(): Int = R.layout.activity_video_optimization

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(isDarkFont()).titleBar(R.id.video_title_bar).init()
        findViewById<View>(R.id.iv_back).clickWithDebounce { finish() }
        // Each step icon spins with step_loading until its share of the progress has passed.
        listOf(R.id.iv_video_step_1, R.id.iv_video_step_2, R.id.iv_video_step_3).forEach {
            steps.add(findViewById<ImageView>(it).apply {
                startAnimation(AnimationUtils.loadAnimation(this@VideoOptimizationActivity, R.anim.step_loading))
            })
        }
        findViewById<LottieAnimationView>(R.id.lottie_video_progress).addAnimatorUpdateListener {
            // Each step is done at its third of the run; at the end the result shows.
            val done = (it.animatedFraction * steps.size).toInt()
            // Steps already done are set again on every frame. clearAnimation stops the spin
            // before the tick replaces the loading icon.
            steps.take(done).forEach { step ->
                step.clearAnimation()
                step.setImageResource(R.drawable.ic_step_done)
            }
            // The result text is set only once the animation has reached its end.
            if (it.animatedFraction >= 1f) {
                findViewById<TextView>(R.id.tv_video_result).text = getString(R.string.video_optimized)
            }
        }
    }

    override fun initDataObserver() {
    }
}
