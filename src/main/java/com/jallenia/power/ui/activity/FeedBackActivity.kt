/*
 * Collects feedback text and a contact entry; on submit it only shows a toast and closes, and
 * nothing is sent from here. When FeatureFlags is enabled, two text watchers share the hasContent
 * and hasWechat flags and keep the submit layout enabled only while both fields are non-empty, and
 * a default feedback type is preselected. Otherwise the submit layout is left as the layout sets
 * it, and handleSubmit alone rejects empty text.
 */
package com.jallenia.power.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.databinding.ActivityFeedbackBinding
import com.gyf.immersionbar.ktx.immersionBar
import unnamed.FeatureFlags
import unnamed.ToastUtils2

class FeedBackActivity : BaseActivity<BaseViewModel<*>, ActivityFeedbackBinding>() {
    private lateinit var ivBack: ImageView
    private lateinit var et: EditText
    private lateinit var etWechat: EditText
    private lateinit var rlSubmit: RelativeLayout
    /**
     * Both watchers read both flags, so the button state is right whichever field is edited last.
     */
    private var hasWechat = false
    private var hasContent = false
    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initView() {
        ivBack = mDataBinding.submitImage
        etWechat = mDataBinding.contactInput
        et = mDataBinding.feedbackInput
        rlSubmit = mDataBinding.sendLayout

        if (FeatureFlags.isEnabled()) {
            // 沉浸式状态栏 + 校验提交按钮 + 文本输入 + 默认反馈类型选择
            immersionBar {
                statusBarDarkFont(true)
            }

            // 初始提交按钮不可点
            rlSubmit.isEnabled = false

            // 输入监听：正文与微信
            et.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        // Only the raw length is checked, so whitespace counts as content: a
                        // single space gives length 1 and, with a contact filled in, enables
                        // submit.
                        hasContent = s.length > 0
                        rlSubmit.isEnabled = hasContent && hasWechat
                        // 更新字数统计
                        findViewById<TextView>(R.id.tv_feedback_count)?.text = "${s.length}/500"
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            etWechat.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        hasWechat = s.length > 0
                        rlSubmit.isEnabled = hasContent && hasWechat
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // 默认选中的反馈类型
            findViewById<RadioGroup>(R.id.rg_feedback_type)?.check(R.id.rb_feedback_other)
        }
        ivBack.setOnClickListener { onBackClicked(it) }
        rlSubmit.setOnClickListener { handleSubmit(it) }
    }

    private fun handleSubmit(view: View) {
        // This check matters most when the flag is off and the button is not gated. The contact
        // field is not checked here.
        if (et.text.toString().isEmpty()) {
            ToastUtils2.show("还没有填写哦")
        } else {
            ToastUtils2.show("感谢您的反馈")
            finish()
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    override fun initDataObserver() {

    }
}
