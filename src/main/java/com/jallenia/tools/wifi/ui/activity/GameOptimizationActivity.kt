/*
 * Runs a staged progress screen in which four step icons play the step_loading animation while a
 * Lottie progress animation plays. A listener on that animation swaps each icon for a done mark at
 * set fractions, then opens the result page and closes this one. initView sets things up in a
 * fixed order, because the listener needs the progress view that is looked up during icon setup.
 * The companion holds the frame handler and the launcher.
 */
package com.jallenia.tools.wifi.ui.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import unnamed.clickDelay as clickWithDebounce
import java.math.BigDecimal
import java.math.RoundingMode

class GameOptimizationActivity : BaseLibActivity<BaseViewModel<*>>() {
    /**
     * These views are looked up in startIconAnimations and stay null until then; the safe calls
     * below skip any view whose id is missing.
     */
    private var step1Icon: ImageView? = null
    private var step2Icon: ImageView? = null
    private var step3Icon: ImageView? = null
    private var step4Icon: ImageView? = null
    private var sideLottieView: LottieAnimationView? = null
    private var progressLottieView: LottieAnimationView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_game_optimization
    }

    override fun initView() {
        setupStatusBar()
        setupBackButton()
        // Must run before attachProgressListener, which reads progressLottieView; if the order is
        // swapped, the field is still null and no listener is attached.
        startIconAnimations()
        attachProgressListener()
    }

    override fun initDataObserver() {
    }

    override fun getViewModelClass(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    private fun setupStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(isDarkFont())
            .titleBar(R.id.game_title_bar)
            .init()
    }

    private fun setupBackButton() {
        findViewById<View>(R.id.iv_back).clickWithDebounce {
            finish()
        }
    }

    private fun startIconAnimations() {
        step1Icon = findViewById(R.id.iv_step_1)
        step2Icon = findViewById(R.id.iv_step_2)
        step3Icon = findViewById(R.id.iv_step_3)
        step4Icon = findViewById(R.id.iv_step_4)
        sideLottieView = findViewById(R.id.lottie_side)
        progressLottieView = findViewById(R.id.lottie_progress)

        // Each icon gets its own loaded animation instance.
        step1Icon?.startAnimation(AnimationUtils.loadAnimation(this, R.anim.step_loading))
        step2Icon?.startAnimation(AnimationUtils.loadAnimation(this, R.anim.step_loading))
        step3Icon?.startAnimation(AnimationUtils.loadAnimation(this, R.anim.step_loading))
        step4Icon?.startAnimation(AnimationUtils.loadAnimation(this, R.anim.step_loading))
    }

    private fun attachProgressListener() {
        // Runs on every frame of the progress animation.
        progressLottieView?.addAnimatorUpdateListener {
            onProgressUpdate(this, it)
        }
    }

    companion object {
        // Marks each step as done at fixed points of the progress animation, then opens the result page
        private fun onProgressUpdate(activity: GameOptimizationActivity, animation: ValueAnimator) {
            val progress = animation.animatedFraction
            // Floors the fraction to two decimals before matching, so 0.2537 becomes 0.25 and
            // fires step 1, and 0.5049 becomes 0.5 for step 2. Going through the string keeps 0.9f
            // as "0.9", whereas BigDecimal(0.9f) would floor to 0.89. Each match covers a band of
            // frames, from 0.25 up to just under 0.26 for example.
            when (BigDecimal(progress.toString()).setScale(2, RoundingMode.FLOOR).toDouble()) {
                0.25 -> {
                    activity.step1Icon?.let { icon ->
                        icon.clearAnimation()
                        icon.setImageResource(R.drawable.ic_step_done)
                    }
                }
                0.5 -> {
                    activity.step2Icon?.let { icon ->
                        icon.clearAnimation()
                        icon.setImageResource(R.drawable.ic_step_done)
                    }
                }
                0.75 -> {
                    activity.step3Icon?.let { icon ->
                        icon.clearAnimation()
                        icon.setImageResource(R.drawable.ic_step_done)
                    }
                }
                // Step 4 completes at 0.9 rather than 1.0, which leaves the last tenth of the
                // animation before the page changes.
                0.9 -> {
                    activity.step4Icon?.let { icon ->
                        icon.clearAnimation()
                        icon.setImageResource(R.drawable.ic_step_done)
                    }
                }
                // Only a fraction that floors to exactly 1.0 reaches this branch; the result page
                // opens with a dark status bar font and this page closes.
                1.0 -> {
                    GameOptimizationResultActivity.startActivity(activity, true)
                    activity.finish()
                }
            }
        }

        /**
         * Only the status bar font choice goes under "darkID"; no ad type is passed.
         */
        fun startActivity(context: Context, isDarkFont: Boolean?) {
            val intent = Intent(context, GameOptimizationActivity::class.java).apply {
                putExtra("darkID", isDarkFont)
            }
            context.startActivity(intent)
        }
    }
}
