/*
 * Plays a network-acceleration sequence in three stages: an acceleration Lottie animation shown as
 * a percent, then a scan animation, then a result page. Each stage is started from the previous
 * animation's update listener once its fraction reaches 100 percent, so the animations drive the
 * order. The result page reads a timestamp kept in KvStore under one key. If an hour has passed,
 * it shows random boost figures and saves the new time; otherwise it only loads an ad into the
 * other container.
 */
package com.jallenia.tools.wifi.ui.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import unnamed.DimenUtil
import unnamed.KvStore
import unnamed.Logger
import unnamed.RandomUtils
import unnamed.SpanScope
import unnamed.clickDelay as setOnSingleClickListener
import unnamed.span

/**
 * 网络加速样式二
 */
class NetAccelerationSecondStyleActivity :BaseLibActivity<BaseViewModel<*>>() {

    private val percentText:TextView by lazy  {
        findViewById<TextView>(R.id.tv_percent)
    }

    private val animationView: LottieAnimationView by lazy {
        findViewById<LottieAnimationView>(R.id.lottie_acceleration)
    }

    private val scanAnimationView: LottieAnimationView by lazy {
        findViewById<LottieAnimationView>(R.id.lottie_scan)
    }

    private val contentView: View by lazy {
        findViewById<View>(R.id.layout_content)
    }

    private val resultView: View by lazy {
        findViewById<View>(R.id.layout_result)
    }

    companion object {
        /**
         * The theme flag is stored under "darkID"; nothing in this class reads it back.
         */
        fun startActivity(
            context: Context,
            isDarkTheme:Boolean?
        ) {
            val intent = Intent(context, NetAccelerationSecondStyleActivity::class.java)
            intent.putExtra("darkID", isDarkTheme)
            context.startActivity(intent)
        }
    }

    /**
     * Returns 0 when the key is missing or the cast to Long fails; the failure is logged and
     * ignored, so a missing time counts as long ago.
     */
    private fun getAccelerationStartTime(): Long {
        var startTime = 0L
        try {
            startTime = KvStore.get("ACCELERATION_TIME_KEY", 0L) as Long
        } catch (e:Exception) {
            Logger.log("zl", "开始加速：" + e.message)
        }

        return startTime
    }


    // 距上次加速已超过一小时
    private fun isCooldownExpired (): Boolean {
        val startTime = getAccelerationStartTime()
        // 3600000 ms is one hour. With no saved time, startTime is 0, so the difference is the
        // whole current epoch time and the cooldown counts as expired.
        return  System.currentTimeMillis() - startTime >= 3600000L
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(isDarkFont())
            .dTyoHSVH(R.id.title_bar)
            .init()

        findViewById<View>(R.id.iv_back).setOnSingleClickListener { finish() }
        animationView.apply {
            // A repeat count of 0 plays the animation once, so its fraction reaches 1.0 a single
            // time and starts the scan stage.
            setRepeatCount(0)
            playAnimation()
            addAnimatorUpdateListener(::updateProgressText)
        }
    }

    private fun updateProgressText(animator: ValueAnimator) {
        // toInt truncates, so a fraction of 0.996 gives 99; only a fraction of exactly 1.0 gives
        // 100 and moves on.
        val progress = (animator.animatedFraction * 100).toInt()
        percentText.text = "$progress%"

        if (progress == 100) {
            showScanProgress()
        }
    }

    private fun showScanProgress() {
        animationView.visibility = View.GONE
        // Shows the content area that holds the scan animation, while the acceleration animation
        // and the result layout stay hidden.
        contentView.visibility = View.VISIBLE
        resultView.visibility = View.GONE

        scanAnimationView.apply {
            playAnimation()
            addAnimatorUpdateListener(::onProgressComplete)
        }
    }

    private fun onProgressComplete(animator: ValueAnimator) {
        val currentProgress = (animator.animatedFraction * 100).toInt()
        // The result page opens only when this animation's truncated fraction reaches 100.
        if (currentProgress == 100) {
            showResultPage()
        }
    }



    private fun showResultPage () {
        findViewById<View>(R.id.layout_finished).visibility = View.VISIBLE
        findViewById<View>(R.id.layout_accelerating).visibility = View.GONE


        findViewById<ImageView>(R.id.iv_status).setImageResource(R.drawable.ic_acceleration_finished)

        // If the time was saved at T, then T+3,599,999 ms takes the else branch and T+3,600,000
        // takes the full result path.
        if (isCooldownExpired()) {

            findViewById<View>(R.id.layout_accelerated).visibility = View.VISIBLE
            findViewById<View>(R.id.layout_recently_accelerated).visibility = View.GONE

            loadAd(findViewById(R.id.fl_ad_accelerated))

            findViewById<LottieAnimationView>(R.id.lottie_result).apply {
                playAnimation()
                setRepeatCount(ValueAnimator.INFINITE)
            }


            // Each call runs RandomUtils again, so the boost percent comes from nextInt(10,30) and
            // the item count from nextInt(2,10).
            findViewById<TextView>(R.id.tv_speed_boost).text = span(SpeedBoostSpanBuilder)
            findViewById<TextView>(R.id.tv_summary).apply {
                text =  span(SummarySpanBuilder)
            }

            // The time is saved only on this branch, so repeat visits within the hour keep the
            // earlier time and do not extend the cooldown.
            KvStore.put("ACCELERATION_TIME_KEY", System.currentTimeMillis())
        } else {

            loadAd(findViewById(R.id.fl_ad_recently_accelerated))
        }

    }


    /**
     * Adds a label and a percent, both white; the percent uses 24sp against the label's 16sp so
     * the number stands out.
     */
    private object SpeedBoostSpanBuilder : (SpanScope) -> Unit {
        override fun invoke(span: SpanScope) {
            span.span("网络速度已提升", SpeedTextStyle)
            span.span("${RandomUtils.nextInt(10,30)}%", PercentTextStyle)
        }

        private object SpeedTextStyle : (SpanScope) -> Unit {
            override fun invoke(span: SpanScope) {
                span.setTextColor(Color.parseColor("#FFFFFF"))
                span.setTextSize(DimenUtil.spToPx(16))
            }
        }

        private object PercentTextStyle : (SpanScope) -> Unit {
            override fun invoke(span: SpanScope) {
                span.setTextColor(Color.parseColor("#FFFFFF"))
                span.setTextSize(DimenUtil.spToPx(24))
            }
        }
    }

    /**
     * Builds a three-part summary in which only the middle item count is enlarged to 24sp.
     */
    private object SummarySpanBuilder : (SpanScope) -> Unit {
        override fun invoke(span: SpanScope) {

            span.span("完成", DoneTextStyle)
            span.span("${RandomUtils.nextInt(2,10)}项", ItemCountTextStyle)
            span.span("网络加速", AccelerationTextStyle)
        }



        private object DoneTextStyle : (SpanScope) -> Unit {

            override fun invoke(span: SpanScope) {
                span.setTextColor(Color.parseColor("#FFFFFF"))
                span.setTextSize(DimenUtil.spToPx(16))
            }
        }

        private object ItemCountTextStyle : (SpanScope) -> Unit {
            override fun invoke(span: SpanScope) {
                span.setTextColor(Color.parseColor("#FFFFFF"))
                span.setTextSize(DimenUtil.spToPx(24))
            }
        }

        private object AccelerationTextStyle : (SpanScope) -> Unit {

            override fun invoke(span: SpanScope) {
                span.setTextColor(Color.parseColor("#FFFFFF"))
                span.setTextSize(DimenUtil.spToPx(16))
            }
        }
    }


    override fun getLayoutId(): Int = R.layout.activity_net_acceleration_second_style

    /**
     * The unchecked cast is needed because a class literal of a generic type carries no type
     * argument.
     */
    override fun getViewModelClass(): Class<BaseViewModel<*>> = (BaseViewModel::class.java) as Class<BaseViewModel<*>>
    override fun initDataObserver() {

    }


    override fun loadData() {
        val container = findViewById<FrameLayout>(R.id.fl_ad)
        // The shared ad container may be absent from this layout, so loading is skipped in that
        // case, and the base data loading still runs afterward.
        if (container != null) {
            loadAd(container)
        }
        super.loadData()
    }

}
