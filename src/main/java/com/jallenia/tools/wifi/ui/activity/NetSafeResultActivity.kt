/*
 * Shows the result of a network safety check, driven only by the "count" extra that startActivity
 * puts on the intent. initView sets up the status bar, then the back button, then the result
 * content. The result content reads count once and uses it to pick both the title text and the
 * Lottie animation, so the two always match. loadData adds a banner ad when the layout has a
 * container for it, then calls the base class.
 */
package com.jallenia.tools.wifi.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import unnamed.AdLoader
import unnamed.DimenUtil
import unnamed.RandomUtil
import unnamed.SpanScope
import unnamed.SpanUtils
import unnamed.clickDelay as clickDebounce

/**
 * 网络安全检测结果页
 * - 沉浸式状态栏
 * - 显示检测完成动画和结果
 * - 显示已清除的风险项数量
 * - 返回按钮
 */
class NetSafeResultActivity : BaseLibActivity<BaseViewModel<*>>() {

    /**
     * Holds the "count" extra; zero or below means nothing was found, and a missing extra also
     * reads as 0.
     */
    private var count = 0

    override fun getLayoutId(): Int = R.layout.activity_net_safe_result

    override fun initDataObserver() {}

    override fun initView() {
        initImmersionBar()
        initBackButton()
        initResultContent()
    }

    private fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(isDarkFont()).dTyoHSVH(R.id.title).init()
    }

    /**
     * The count is read here rather than in a field initializer because the intent is only
     * consulted once initView runs.
     */
    private fun initResultContent() {
        // 接收结果数量
        count = intent.getIntExtra("count", 0)

        val resultTitle = findViewById<TextView>(R.id.tv_result_title)

        // 构建结果标题
        val title = if (count <= 0) {
            "当前网络安全状态良好"
        } else {
            // Three segments are appended in order, each with its own style object; only the
            // middle one, holding the number, is drawn at 24dp, against 16dp for the text around
            // it.
            SpanUtils.build {
                SpanUtils.append(this, "已清除", CountSpanStyle)
                // The number shown is count minus a random value from 1 to count - 1 (RandomUtil's
                // upper bound is exclusive). For count 5 that is 1 to 4; a count of 1 draws 1, as an
                // empty range would throw.
                SpanUtils.append(this, "${count - RandomUtil.nextInt(1,if (count > 1) count else 2)}项", RiskLabelSpanStyle)
                SpanUtils.append(this, "网络安全隐患", SafeTitleSpanStyle)
            }
        }

        resultTitle.text = title

        // 播放对应的动画
        val lottieAnimationView = findViewById<LottieAnimationView>(R.id.lottie_check)
        // Repeats the title's count <= 0 test, so a screen with the "good" title always plays the
        // "good" animation.
        lottieAnimationView.apply {
            if (count <= 0) {
                setAnimation("network_safe_good.json")
                playAnimation()

            } else {
                setAnimation("network_safe_success.json")
                playAnimation()

            }

        }
    }

    private fun initBackButton() {
        val backButton = findViewById<View>(R.id.iv_back)
        // The debounced click closes the screen, ignoring rapid repeat taps.
        backButton.clickDebounce {
            finish()
        }
    }


    override fun loadData() {

       // 显示广告
        val bannerContainer = findViewById<FrameLayout?>(R.id.fl_ad_banner)
        // The nullable lookup lets layouts without fl_ad_banner skip the ad instead of failing.
        bannerContainer?.let {
            AdLoader.showBannerAd(this, it)
        }

        // The base class's loading runs after the ad request.
        super.loadData()
    }

    override fun getViewModelClass(): java.lang.Class<BaseViewModel<*>> = BaseViewModel::class.java

    // Span样式常量
    private object CountSpanStyle : (SpanScope) -> Unit {
        override fun invoke(span: SpanScope) {
            span.size(DimenUtil.dp(16))
            span.color(Color.parseColor("#FFFFFF"))
        }
    }

    private object RiskLabelSpanStyle : (SpanScope) -> Unit {
        override fun invoke(span: SpanScope) {
            span.size(DimenUtil.dp(24))
            span.color(Color.parseColor("#FFFFFF"))
        }
    }

    private object SafeTitleSpanStyle : (SpanScope) -> Unit {
        override fun invoke(span: SpanScope) {
            span.size(DimenUtil.dp(16))
            span.color(Color.parseColor("#FFFFFF"))
        }
    }

    companion object {
        /**
         * The count written here is read back under the same key by initResultContent.
         */
        fun startActivity(context: Context, darkID: Boolean?, count: Int) {
            val intent = Intent(context, NetSafeResultActivity::class.java)
            intent.putExtra("darkID", darkID)
            intent.putExtra("count", count)
            context.startActivity(intent)
        }
    }

}
