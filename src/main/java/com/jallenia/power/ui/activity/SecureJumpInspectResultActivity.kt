/*
 * Shows the result page that SecureJumpInspectActivity opens, with its title and text chosen by
 * the "title" and "jump" extras. initView fills the fixed texts and wires the buttons. loadData
 * runs the ads and builds a summary line with a highlighted count. The buttons either close the
 * page or open one of three other feature screens through PageNavigator.
 */
package com.jallenia.power.ui.activity

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.databinding.ActivitySecureJumpInspectResultBinding
import com.jallenia.power.ui.main.AdBaseActivity
import com.jallenia.power.util.CommonUtil
import unnamed.Navigator as PageNavigator

class SecureJumpInspectResultActivity :
    AdBaseActivity<BaseViewModel<*>, ActivitySecureJumpInspectResultBinding>() {

    /**
     * Type 1 is the virus-scan result. Type 2 is sent both for an empty scan and after cleaning,
     * and it falls back to 1 when the extra is absent.
     */
    private val jumpType by lazy {
        intent.getIntExtra("jump", 1)
    }
    /**
     * The JVM getter is renamed so it does not clash with the explicit getTitleText below.
     */
    @get:JvmName("titleTextValue")
    private val titleText by lazy {
        intent.getStringExtra("title")
    }

    fun getTitleText(): String? = titleText
    fun getType(): Int = jumpType

    override fun getLayoutId(): Int = R.layout.activity_secure_jump_inspect_result

    override fun initDataObserver() {

    }

    override fun initView() {
        // A missing "title" extra leaves the title view empty.
        binding.titleView.text = getTitleText()
        when (getType()) {
            1 -> {
                binding.resultText.text = "扫描完成！"
                binding.subText.text = "暂无发现可疑文件，您的手机很健康！"
            }

            2 -> {
                binding.resultText.text = "手机已经很干净了！"
            }
        }
        bindClickListeners()
    }

    override fun loadData() {
        // The showAd call is skipped for type 1, because the scan screen already ran one before
        // opening this page.
        if (getType() != 1) showAd(false)
        adBridge.startFeed(this, binding.feedContainer)
        val number = CommonUtil.getRandomNumbers()
        val strings = SpannableStringBuilder("已发现耗电软件")
        val builder = SpannableStringBuilder(number)
        // The span covers only the number, from 0 to its length, because it is set before the
        // number is appended after the prefix. The prefix and the trailing text keep their default
        // colour.
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF0000")), 0, number.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        strings.append(builder).append("款")
        binding.summaryText.text = strings

    }

    private fun bindClickListeners() {
        binding.titleView.setOnClickListener { finishOnClick(it) }

        binding.btnPowerInspect.setOnClickListener { openPowerInspect(it) }
        binding.btnPowerSave.setOnClickListener { openPowerSave(it) }
        binding.btnIntelligent.setOnClickListener { openIntelligentRegulation(it) }
    }

    private fun finishOnClick(view: View) {
        finish()
    }

    private fun openPowerInspect(view: View) {
        PageNavigator.navigate(this, PowerInspectActivity::class.java, "full")
    }

    private fun openPowerSave(view: View) {
        // Unlike the other two buttons, this one uses launchPage rather than navigate.
        PageNavigator.launchPage(this, PowerSaveActivity::class.java, "full")
    }

    private fun openIntelligentRegulation(view: View) {
        PageNavigator.navigate(this, IntelligentRegulationActivity::class.java, "full")
    }
}
