/*
 * Runs an animated network-safety scan screen. The progress of the scan Lottie animation moves
 * three item icons from a spinning state to a final image and risk label, and the outcome is
 * partly random. Whether randomness applies depends on isScanStale, which compares the current
 * time with a timestamp kept in KvStore. At the end of a stale run the screen shows a random issue
 * count and an action button, which starts startOptimizing; that method's ticker stores a new
 * timestamp and opens NetSafeResultActivity. A non-stale run opens the result screen with a count
 * of 0 at once.
 */
package com.jallenia.tools.wifi.ui.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.drake.interval.Interval
import com.gyf.immersionbar.ImmersionBar
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import unnamed.KvStore
import unnamed.clickDelay as clickNoRepeat
import unnamed.dp
import unnamed.span

class NetSafeActivity : BaseLibActivity<BaseViewModel<*>>() {

    /**
     * Read once per activity instance, so a timestamp written later by startOptimizing is not seen
     * by this instance. When nothing is stored the default 0 makes the difference huge, so every
     * run counts as stale.
     */
    private val lastScanTime: Long by lazy {
        KvStore.get("CurrentTimes", 0L) as Long
    }

    // More than an hour since the last completed optimization
    private fun isScanStale(): Boolean {
        // The comparison is strict: a gap of 3,600,000 ms is not stale, while 3,600,001 ms is.
        return System.currentTimeMillis() - lastScanTime > 60 * 60 * 1000
    }

    private var headerLayout: RelativeLayout? = null
    private var scanAnimation: LottieAnimationView? = null
    private var firstIcon: ImageView? = null
    private var secondIcon: ImageView? = null
    private var thirdIcon: ImageView? = null
    private var riskStatusText1: TextView? = null
    private var riskStatusText2: TextView? = null
    private var riskStatusText3: TextView? = null
    private var progressText: TextView? = null
    private var actionView: TextView? = null
    private var safeAnimation: LottieAnimationView? = null
    /**
     * These flags carry each item's outcome from the scan callbacks to the 1.00 step, where true
     * selects the label "无风险" and false selects "有风险".
     */
    private var firstItemSafe = false
    private var secondItemSafe = false
    private var thirdItemSafe = false

    override fun getViewModelClass() = BaseViewModel::class.java
    override fun getLayoutId() = R.layout.activity_net_safe
    override fun initDataObserver() {
    }

    /**
     * bindViews must run before setupAnimationListener, because the listener is attached through
     * scanAnimation with a safe call and would silently not be added if that field were still
     * null.
     */
    override fun initView() {
        setupStatusBar()
        setupBackButton()
        bindViews()
        setupAnimationListener()
    }

    private fun setupStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(isDarkFont())
            .dTyoHSVH(R.id.view_placeholder_status)
            .init()
    }

    private fun setupBackButton() {
        val back = findViewById<View>(R.id.iv_back)
        back.clickNoRepeat { finish() }
    }

    private fun bindViews() {
        firstIcon = findViewById(R.id.iv_first_item)
        secondIcon = findViewById(R.id.iv_second_item)
        thirdIcon = findViewById(R.id.iv_third_item)
        riskStatusText1 = findViewById(R.id.tv_risk_status_1)
        riskStatusText2 = findViewById(R.id.tv_risk_status_2)
        riskStatusText3 = findViewById(R.id.tv_risk_status_3)
        progressText = findViewById(R.id.tv_loading_progress)
        actionView = findViewById(R.id.btn_action)
        safeAnimation = findViewById(R.id.lottie_safe)
        headerLayout = findViewById(R.id.header_layout)
        scanAnimation = findViewById(R.id.lottie_scan)

        // Each icon gets its own loaded Animation instance and keeps spinning until a scan step
        // calls clearAnimation on it.
        firstIcon?.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate))
        secondIcon?.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate))
        thirdIcon?.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate))
    }

    private fun setupAnimationListener() {
        scanAnimation?.addAnimatorUpdateListener { animator ->
            val progress = BigDecimal(animator.animatedFraction.toString())
                .setScale(2, RoundingMode.FLOOR).toDouble()
            // Cases match exact values, so a case runs on every frame whose fraction floors to
            // that value. If no frame lands in a band, that case never runs, and 1.00 only fires
            // when the fraction reaches exactly 1.
            when (progress) {
                0.31 -> {
                    firstIcon?.apply {
                        clearAnimation()
                        visibility = View.VISIBLE
                        if (isScanStale()) {
                            // nextInt(3) returns 0, 1 or 2, so there is a 1 in 3 chance of the
                            // ic_network_safe image with the flag false. Otherwise the icon shows
                            // ic_network_unsafe with the flag true.
                            val random = Random.nextInt(3) == 1
                            if (random) {
                                setImageResource(R.drawable.ic_network_safe)
                                firstItemSafe = false
                            } else {
                                setImageResource(R.drawable.ic_network_unsafe)
                                firstItemSafe = true
                            }
                        } else {
                            // A scan inside the hour has a fixed outcome: the flag is true with
                            // the ic_network_unsafe image.
                            firstItemSafe = true
                            setImageResource(R.drawable.ic_network_unsafe)
                        }
                    }
                    // This hands the sequence on to the next item: the first label hides, the
                    // second label appears, and the still-spinning second icon is hidden until
                    // 0.61.
                    riskStatusText1?.visibility = View.GONE
                    riskStatusText2?.visibility = View.VISIBLE
                    secondIcon?.apply {
                        clearAnimation()
                        visibility = View.GONE
                    }
                }

                0.61 -> {
                    secondIcon?.apply {
                        clearAnimation()
                        visibility = View.VISIBLE
                        if (isScanStale()) {
                            // nextInt(4) == 1 gives a 1 in 4 chance of ic_network_unsafe with the
                            // flag true, and a 3 in 4 chance of ic_network_safe with the flag
                            // false.
                            val random = Random.nextInt(4) == 1
                            if (random) {
                                setImageResource(R.drawable.ic_network_unsafe)
                                secondItemSafe = true
                            } else {
                                setImageResource(R.drawable.ic_network_safe)
                                secondItemSafe = false
                            }
                        } else {
                            secondItemSafe = true
                            setImageResource(R.drawable.ic_network_unsafe)
                        }
                    }
                    riskStatusText2?.visibility = View.GONE
                    riskStatusText3?.visibility = View.VISIBLE
                    thirdIcon?.apply {
                        clearAnimation()
                        visibility = View.GONE
                    }
                }

                1.00 -> {
                    // A stale run shows a summary and waits for the action button. Otherwise the
                    // screen goes straight to the result screen.
                    if (isScanStale()) {
                        riskStatusText3?.visibility = View.GONE
                        headerLayout?.setBackgroundResource(R.drawable.risk_item_bg_safe)
                        safeAnimation?.apply {
                            setAnimation("network_safe_2.json")
                            playAnimation()
                        }
                        thirdIcon?.apply {
                            clearAnimation()
                            visibility = View.VISIBLE

                            // The branches are checked in order. A non-stale scan fixes the flag
                            // to true. When both earlier flags are true, the third is forced to
                            // false. Otherwise there is a 1 in 3 chance of false.
                            if (!isScanStale()) {
                                thirdItemSafe = true
                                setImageResource(R.drawable.ic_network_unsafe)
                            } else if (firstItemSafe && secondItemSafe) {
                                thirdItemSafe = false
                                setImageResource(R.drawable.ic_network_safe)
                            } else {
                                val random = Random.nextInt(3) == 1
                                if (random) {
                                    thirdItemSafe = false
                                    setImageResource(R.drawable.ic_network_safe)
                                } else {
                                    thirdItemSafe = true
                                    setImageResource(R.drawable.ic_network_unsafe)
                                }
                            }
                        }
                        // Random.nextInt(1, 45) excludes the upper bound, so the count ranges from
                        // 1 to 44.
                        val riskCount = if (isScanStale()) Random.nextInt(1, 45) else 0
                        // Builds three white spans so the count, at 24dp, stands out between the
                        // two 16dp text pieces.
                        progressText?.text = span {
                            span("发现") {
                                setTextColor(Color.parseColor("#FFFFFF"))
                                setFontSize(16.dp)
                            }
                            span(" $riskCount 个 ") {
                                setTextColor(Color.parseColor("#FFFFFF"))
                                setFontSize(24.dp)
                            }
                            span("网络安全隐患") {
                                setTextColor(Color.parseColor("#FFFFFF"))
                                setFontSize(16.dp)
                            }
                        }
                        // INVISIBLE keeps the scan animation's layout space, so the header does
                        // not shift when it hides. The icons are removed and the three labels show
                        // the texts chosen from the flags.
                        scanAnimation?.visibility = View.INVISIBLE
                        firstIcon?.visibility = View.GONE
                        secondIcon?.visibility = View.GONE
                        thirdIcon?.visibility = View.GONE
                        riskStatusText1?.apply {
                            text = if (firstItemSafe) "无风险" else "有风险"
                            visibility = View.VISIBLE
                        }
                        riskStatusText2?.apply {
                            text = if (secondItemSafe) "无风险" else "有风险"
                            visibility = View.VISIBLE
                        }
                        riskStatusText3?.apply {
                            text = if (thirdItemSafe) "无风险" else "有风险"
                            visibility = View.VISIBLE
                        }
                        actionView?.apply {
                            visibility = View.VISIBLE
                            val anim = AnimationUtils.loadAnimation(this@NetSafeActivity, R.anim.shake)
                            startAnimation(anim)
                            // The listener captures riskCount, so the same number shown here
                            // reaches NetSafeResultActivity through startOptimizing.
                            setOnClickListener { startOptimizing(riskCount) }
                        }
                    } else {
                        // A non-stale run passes a count of 0. finish() drops this screen from the
                        // back stack, and the labelled return leaves the update listener so no
                        // further code runs for this frame.
                        NetSafeResultActivity.startActivity(  this,true, 0)
                        finish()
                        return@addAnimatorUpdateListener
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startOptimizing(previousRiskCount: Int) {
        // INFINITE makes the optimizing animation loop until the activity finishes.
        safeAnimation?.apply {
            setAnimation("network_safe_3.json")
            repeatCount = ValueAnimator.INFINITE
            playAnimation()
        }
        riskStatusText1?.visibility = View.GONE
        riskStatusText2?.visibility = View.GONE
        riskStatusText3?.visibility = View.GONE
        // Resets all three items to the spinning optimizing image. The ticker below then settles
        // them one by one.
        firstIcon?.visibility = View.VISIBLE
        secondIcon?.visibility = View.VISIBLE
        thirdIcon?.visibility = View.VISIBLE
        headerLayout?.setBackgroundResource(R.drawable.risk_item_bg)
        actionView?.apply {
            clearAnimation()
            visibility = View.GONE
        }
        firstIcon?.apply {
            setImageResource(R.drawable.ic_network_optimizing)
            startAnimation(AnimationUtils.loadAnimation(this@NetSafeActivity, R.anim.rotate))
        }
        secondIcon?.apply {
            setImageResource(R.drawable.ic_network_optimizing)
            startAnimation(AnimationUtils.loadAnimation(this@NetSafeActivity, R.anim.rotate))
        }
        thirdIcon?.apply {
            setImageResource(R.drawable.ic_network_optimizing)
            startAnimation(AnimationUtils.loadAnimation(this@NetSafeActivity, R.anim.rotate))
        }

        // The ticker fires every 50 ms, counting toward 99 from 0. life(this) binds it to this
        // activity's lifecycle.
        Interval(99, 50, TimeUnit.MILLISECONDS, 0)
            .life(this)
            .subscribe {
                // The shown percentage is the current tick value, so the text climbs by one on
                // each tick.
                progressText?.text = "安全优化中$it%"
                // Ticks 30 and 60 settle the first and second icons. The third icon is settled in
                // finish, which also sets the text to 100%.
                when (it.toInt()) {
                    30 -> {
                        firstIcon?.apply {
                            clearAnimation()
                            setImageResource(R.drawable.ic_network_unsafe)
                        }
                    }

                    60 -> {
                        secondIcon?.apply {
                            clearAnimation()
                            setImageResource(R.drawable.ic_network_unsafe)
                        }
                    }
                }
            }
            .finish {
                progressText?.text = "安全优化中100%"
                thirdIcon?.apply {
                    clearAnimation()
                    setImageResource(R.drawable.ic_network_unsafe)
                }
                // The timestamp is written only on a stale run. The next activity instance then
                // reads it in lastScanTime and takes the non-stale path for the following hour.
                if (isScanStale()) {
                    KvStore.put("CurrentTimes", System.currentTimeMillis())
                }
                NetSafeResultActivity.startActivity(  this@NetSafeActivity,true, previousRiskCount)
                this@NetSafeActivity.finish()
            }
            .start()
    }

    companion object {
        /**
         * isDarkID is stored under the "darkID" extra. A null value is passed through unchanged.
         */
        fun startActivity(context: Context, isDarkID: Boolean?) {
            val intent = Intent(context, NetSafeActivity::class.java)
            intent.putExtra("darkID", isDarkID)
            context.startActivity(intent)
        }
    }
}
