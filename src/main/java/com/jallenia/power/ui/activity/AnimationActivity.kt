/*
 * Plays a memory-clearing Lottie animation along with a transition animation, then after 6.5
 * seconds opens KillBackgroundAppActivity with adType set to "full" and closes itself. initView
 * must run before loadData because the lateinit views it assigns are used there.
 */
package com.jallenia.power.ui.activity

import android.content.Intent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.databinding.ActivityAnimationBinding
import com.jallenia.power.ui.main.AdBaseActivity
import com.jallenia.power.util.CommonUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AnimationActivity :AdBaseActivity<BaseViewModel<*>, ActivityAnimationBinding>() {

    lateinit var tvProgress:TextView
    lateinit var clSplashLayout:ConstraintLayout
    lateinit var lottieAnimationView: LottieAnimationView


    override fun getLayoutId(): Int = R.layout.activity_animation

    override fun initView() {

        clSplashLayout = mDataBinding.containerLayout
        tvProgress = mDataBinding.progressText
        lottieAnimationView = mDataBinding.animationView
    }

    override fun initDataObserver() {
    }

    override fun loadData() {
        CommonUtil.startPlayLottie(lottieAnimationView,-1,"lottie_memory_clear.json")
        CommonUtil.startPlayTransitionLottie(this,tvProgress,clSplashLayout,true,false)
        launch {
            // Holds the screen for 6500 ms so the animations can play before the next screen
            // opens.
            delay(6500L)
            //跳转正常活动
            startActivity(Intent(this@AnimationActivity, KillBackgroundAppActivity::class.java).apply {
                putExtra("adType","full")
            })
            // Finishing here means Back from the next screen does not return to this animation.
            finish()
        }
    }

}
