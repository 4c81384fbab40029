/*
 * Shows a consent dialog for the user and privacy agreements that cannot be cancelled, and reports
 * acceptance through a callback that fires once. setViewData fills in the header texts and starts
 * a coroutine on scope that polls AppInfoProvider.token. It then picks a theme color, inflates one
 * of two ViewStubs, and wires up the clickable agreement links and the accept and close controls.
 * The accept controls write two SpHelper flags before accepting, and each accept path invokes
 * grantCallback and then clears it. onDestroy cancels scope, so the polling loop stops when the
 * dialog is destroyed.
 */
package com.jallenia.power.dialog

import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewStub
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.power.R
import com.jallenia.power.view.weight.SmoothCheckBox
import com.jallenia.sign_utils.dialog.QQClearDialog
import com.didichuxing.doraemonkit.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppInfoProvider
import unnamed.ChannelConfig
import unnamed.LayoutModes
import unnamed.SpHelper
import unnamed.Variant
import unnamed.setClickDelay

/**
 * useAltLayout has an effect only when the channel is "003"; in that case it selects the
 * vs_new_agreement stub.
 */
class AgreementDialog(
    mActivity: AppCompatActivity,
    private val useAltLayout: Boolean = false
) : QQClearDialog(R.layout.dialog_agreement) {

    /**
     * Nullable, so setViewData can return early without wiring anything; it is also used to finish
     * the host activity when the user exits.
     */
    private var activity: AppCompatActivity? = mActivity
    /**
     * Read by both close controls: when true, a tap dismisses the dialog and finishes the
     * activity; when false, a tap sets it to true and relabels the control with app_exit.
     */
    private var agreed = true
    /**
     * Cleared right after each invocation. If both onCheckFinished and the 500 ms delayed post
     * reach it, only the first one runs the callback.
     */
    private var grantCallback: (() -> Unit)? = null
    private val scope = MainScope()

    /**
     * 用户同意协议后的回调.
     */
    fun setOnGranted(onGranted: () -> Unit) {
        // Keeps only the latest callback. It is read when an accept fires, so it only has to be
        // set before the user accepts.
        this.grantCallback = onGranted
    }

    override fun onDestroy() {
        // Cancelling here also interrupts a pending delay in the polling loop.
        scope.cancel()
        super.onDestroy()
    }

    override fun setViewData(viewLayout: View) {
        super.setViewData(viewLayout)
        val activity = this.activity ?: return

        // With cancelling turned off, the user leaves the dialog through the accept or close
        // controls.
        isCancelable = false

        val tvVerifyPhone: TextView? = viewLayout.findViewById(R.id.tv_app_name)
        val flAgreement: FrameLayout = viewLayout.findViewById(R.id.fl_agreement)
        val tvEnter: TextView? = viewLayout.findViewById(R.id.tv_enter)
        // app_agree is used as a format string, with the app name as its first argument.
        tvEnter?.text = String.format(
            viewLayout.context.getString(R.string.app_agree),
            viewLayout.context.getString(com.qq.e.R.string.app_name)
        )
        val tvAgreement: TextView? = viewLayout.findViewById(R.id.tv_agreement)
        tvAgreement?.text = String.format(
            viewLayout.context.getString(R.string.agreement_text),
            viewLayout.context.getString(com.qq.e.R.string.app_name)
        )
        // Runs on Default and polls once per second. It stops after the first non-empty token, or
        // once the token is empty while the dialog is no longer shown.
        scope.launch(Dispatchers.Default) {
            // 轮询获取token，对话框关闭后停止
            var isLoop = true
            while (isLoop) {
                val token = AppInfoProvider.token
                if (TextUtils.isEmpty(token)) {
                    // While the dialog is hidden, the loop ends after one more 1 s delay.
                    if (!isShow) isLoop = false
                    delay(1000)
                    continue
                }
                // The header TextView must be updated on the main thread.
                withContext(Dispatchers.Main) {
                    // The alternate variant thanks the user by app name; the other variant greets
                    // the user. Both show the token.
                    tvVerifyPhone?.text = if (Variant.isAlternate()) {
                        "感谢您信任并使用${viewLayout.context.getString(
                            com.qq.e.R.string.app_name
                        )}!（$token）"
                    } else {
                        "亲爱的用户($token)："
                    }
                }
                isLoop = false
            }
        }

        // The first matching branch wins: compact or flat beats dark, and dark beats alternate.
        // Each value is a hex string that the spans parse with Color.parseColor.
        val themeColor = when {
            LayoutModes.isCompact() || LayoutModes.isFlat() -> {
                "#3E70F1"
            }

            LayoutModes.isDark() -> {
                "#CC1DFF"
            }

            Variant.isAlternate() -> {
                "#3D5AFE"
            }

            else -> {
                "#00C158"
            }
        }
        var flShowAgreement = viewLayout.findViewById<ViewStub>(R.id.vs_agreement)
        var vsNewAgreement =
            viewLayout.findViewById<ViewStub>(R.id.vs_new_agreement)
        val view: View
        // This branch returns early, so the code after the if/else only wires the default stub.
        if (ChannelConfig.getChannel() == "003" && useAltLayout) {
            view = vsNewAgreement.inflate()
            val tvRemind: TextView = view.findViewById(R.id.tv_remind)
            val btnGo: View? = view.findViewById(R.id.btn_go)
            val tvClose: TextView? = view.findViewById(R.id.tv_close)
            val checkbox: SmoothCheckBox? = view.findViewById(R.id.checkbox)
            val checkbox2: CheckBox? = view.findViewById(R.id.checkbox_entiy)
            // For "阅读并同意《用户条款》与《隐私协议》", the prefix 阅读并同意 takes indexes 0–4, so 《用户条款》 spans 5 to
            // 11 and 《隐私协议》 spans 12 to 18. For "《用户协议》与《隐私政策》" the spans are 0 to 6 and 7 to 13.
            val startIndex = if (!Variant.isAlternate()) 5 else 0
            val endIndex = if (!Variant.isAlternate()) 11 else 6
            val userIndex = if (!Variant.isAlternate()) 12 else 7
            val userEndIndex = if (!Variant.isAlternate()) 18 else 13
            val spannableString = SpannableStringBuilder(
                if (Variant.isAlternate()) {
                    "《用户协议》与《隐私政策》"
                } else {
                    "阅读并同意《用户条款》与《隐私协议》"
                }
            )
            spannableString.setSpan(
                UserServiceSpanCopy(themeColor, this),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod, the ClickableSpans would not receive taps.
            tvRemind.movementMethod = LinkMovementMethod.getInstance()
            spannableString.setSpan(
                PrivacyPolicySpanCopy(themeColor, this),
                userIndex,
                userEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvRemind.text = spannableString
            if (null != btnGo) {
                btnGo.setClickDelay {
                    // The alternate variant reads the plain CheckBox; otherwise the SmoothCheckBox
                    // is read. A missing view counts as not agreed.
                    val isAgree = if (Variant.isAlternate()) {
                        checkbox2?.isChecked == true
                    } else {
                        checkbox?.isChecked == true
                    }
                    if (isAgree) {
                        // Both flags are written before the callback runs.
                        SpHelper.put("isAgreePolicy", true)
                        SpHelper.put("is_accept_agreement", true)
                        grantCallback?.invoke()
                        grantCallback = null
                        dismiss()
                    } else {
                        // When the box is unchecked, the dialog stays open and only a toast is
                        // shown.
                        ToastUtils.showShort(if (Variant.isAlternate()) "请阅读并同意《用户协议》与《隐私政策》" else "请阅读并同意《用户条款》与《隐私协议》")
                    }
                }
            }

            if (null != tvClose) {
                tvClose.setOnClickListener {
                    if (agreed) {
                        dismiss()
                        activity.finish()
                    } else {
                        agreed = true
                        tvClose.text = activity.getString(R.string.app_exit)
                    }
                }
            }
            return
        } else {
            view = flShowAgreement.inflate()
        }

        val tvAllAgreement: TextView = view.findViewById(R.id.tv_remind)
        val tvClose: TextView? = view.findViewById(R.id.tv_close)
        val tvGo = view.findViewById<View>(R.id.btn_go)
        val checkbox = view.findViewById<SmoothCheckBox>(R.id.checkbox)

        val ivAgreement = view.findViewById<ImageView>(R.id.iv_agreement)
        // The spans at 5 to 11 and 12 to 18 fit "查看完整版《用户协议》及《隐私政策》", where 查看完整版 is five
        // characters. agreement_remind needs its brackets at the same positions, or the links will
        // cover the wrong characters.
        val shopPolicyText = if (Variant.isAlternate()) {
            "查看完整版《用户协议》及《隐私政策》"
        } else {
            activity.getString(R.string.agreement_remind)
        }
        val spannableString = SpannableStringBuilder(shopPolicyText)
        spannableString.setSpan(
            UserServiceSpan(themeColor, this),
            5,
            11,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvAllAgreement.movementMethod = LinkMovementMethod.getInstance()
        spannableString.setSpan(
            PrivacyPolicySpan(
                themeColor, this
            ),
            12,
            18,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvAllAgreement.text = spannableString

        // In the default layout, acceptance happens in onCheckFinished. It accepts whenever it is
        // called and does not read isChecked; onCheckedChanged does nothing.
        checkbox?.setOnCheckedChangeListener(object : SmoothCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(checkBox: SmoothCheckBox?, isChecked: Boolean) {
            }

            override fun onCheckFinished() {
                grantCallback?.invoke()
                grantCallback = null
                dismiss()
            }
        })

        if (null != tvGo) {
            // Writes the flags first, then toggles the checkbox so that its onCheckFinished
            // accepts. The alternate variant also marks ivAgreement and schedules its own accept
            // after 500 ms.
            tvGo.setClickDelay {
                SpHelper.put("isAgreePolicy", true)
                SpHelper.put("is_accept_agreement", true)
                checkbox?.setChecked(!checkbox.isChecked, true)
                if (Variant.isAlternate()) {
                    ivAgreement?.isSelected = true
                    ivAgreement?.postDelayed({
                        grantCallback?.invoke()
                        grantCallback = null
                        dismiss()
                    }, 500)
                }
            }
        }

        if (null != tvClose) {
            // Same behavior as the close control in the new layout.
            tvClose.setOnClickListener {
                if (agreed) {
                    dismiss()
                    activity.finish()
                } else {
                    agreed = true
                    tvClose.text = activity.getString(R.string.app_exit)
                }
            }
        }


    }

    /**
     * Used only by the new layout; it behaves the same as PrivacyPolicySpan.
     */
    private class PrivacyPolicySpanCopy(
        private val mColor: String,
        private val authDialog: AgreementDialog
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Opens WebViewActivity with a "url" extra whose aliasCode is the current channel,
            // read at click time.
            val intent = Intent(authDialog.context, WebViewActivity::class.java)
            intent.putExtra(
                "url",
                "http://agreement.example/policy?appId=YOUR_APP_ID&aliasCode=${ChannelConfig.getChannel()}"
            )
            authDialog.context?.startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Removes the default link underline and paints the link in the theme color.
            ds.isUnderlineText = false
            ds.color = Color.parseColor(mColor)
        }
    }

    /**
     * Used only by the new layout; it behaves the same as UserServiceSpan.
     */
    private class UserServiceSpanCopy(
        private val mColor: String,
        private val authDialog: AgreementDialog
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(authDialog.context, WebViewActivity::class.java)
            intent.putExtra(
                "url",
                "http://agreement.example/service?appId=YOUR_APP_ID&aliasCode=${ChannelConfig.getChannel()}"
            )
            authDialog.context?.startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor(mColor)
            ds.isUnderlineText = false
        }
    }

    /**
     * Used by the default layout for the second bracketed title.
     */
    private class PrivacyPolicySpan(
        private val mColor: String,
        private val authDialog: AgreementDialog
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(authDialog.context, WebViewActivity::class.java)
            intent.putExtra(
                "url",
                "http://agreement.example/policy?appId=YOUR_APP_ID&aliasCode=${ChannelConfig.getChannel()}"
            )
            authDialog.context?.startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = Color.parseColor(mColor)
        }
    }

    /**
     * Used by the default layout for the first bracketed title; it opens the service page.
     */
    private class UserServiceSpan(
        private val mColor: String,
        private val authDialog: AgreementDialog
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(authDialog.context, WebViewActivity::class.java)
            intent.putExtra(
                "url",
                "http://agreement.example/service?appId=YOUR_APP_ID&aliasCode=${ChannelConfig.getChannel()}"
            )
            authDialog.context?.startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor(mColor)
            ds.isUnderlineText = false
        }
    }


}
