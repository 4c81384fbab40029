/*
 * Shows a consent dialog that cannot be cancelled. It has tappable policy links, and on agreement
 * it stores consent flags and asks for storage write permission. The "isDisagree" argument picks
 * the mode. The first instance (flag false or absent) offers agree and disagree, and disagreeing
 * replaces it with a second instance that has the flag set. In that second mode the text shrinks
 * to one policy link, agreeing still stores consent, and disagreeing finishes the host activity.
 */
package com.jallenia.power.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.fragment.app.DialogFragment

import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.power.R
import com.didichuxing.doraemonkit.util.ToastUtils

import unnamed.PermissionRequester
import unnamed.SpHelper

class LicenseDialogFragment @Keep constructor() : DialogFragment() {

    /**
     * 处理退出按钮点击事件
     * @param view 被点击的视图
     */
    private fun onExitClick(view: View) {
        // Only reached from the second-mode disagree button, so a final refusal ends by closing
        // the host activity; nothing happens if the fragment has no activity.
        activity?.finish()
    }

    /**
     * 处理权限请求结果的回调方法
     * @param allPermissionsGranted 是否所有权限都被授予
     * @param grantedPermissions 已授予的权限列表
     * @param deniedPermissions 被拒绝的权限列表
     */
    private fun onPermissionResult(
        allPermissionsGranted: Boolean,
        grantedPermissions: List<String>,
        deniedPermissions: List<String>
    ) {
        // Granted results stay silent; any denial, full or partial, shows one short toast, and the
        // two permission lists are not otherwise read.
        if (!allPermissionsGranted) {
            ToastUtils.showShort("存储权限被拒绝,部分功能可能无法使用")
        }
    }

    /**
     * 请求存储权限的方法
     * 需要API级别23或更高版本
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestStoragePermission() {
        // Asks only while the permission is still denied, so a user who already granted it sees no
        // system prompt and no result callback.
        if (requireActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            PermissionRequester.create(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request { allPermissionsGranted, grantedPermissions, deniedPermissions ->
                    onPermissionResult(allPermissionsGranted, grantedPermissions, deniedPermissions)
                }
        }
    }

    /**
     * 处理同意按钮点击事件
     * @param view 被点击的视图
     */
    private fun onAgreeClick(view: View) {
        // Both keys are written on agreement, and the permission request starts while this dialog
        // is still showing; dismissal comes last.
        SpHelper.instance.put("isAgreePolicy", true)
        requestStoragePermission()
        SpHelper.instance.put("is_accept_agreement", true)
        dismiss()
    }

    /**
     * Used by the second-mode dialog; it stores the same flags and makes the same permission
     * request as onAgreeClick, but dismisses the dialog before they run.
     */
    private fun onAgreeAndDismissClick(view: View) {
        dismiss()
        SpHelper.instance.put("isAgreePolicy", true)
        requestStoragePermission()
        SpHelper.instance.put("is_accept_agreement", true)
    }
    /**
     * 处理不同意按钮点击事件
     * @param view 被点击的视图
     */
    private fun onDisagreeClick(view: View) {
        // The replacement is shown through the same parent manager before this one is dismissed,
        // so a consent dialog stays on screen throughout.
        val newDialog = LicenseDialogFragment()
        val args = Bundle()
        args.putBoolean("isDisagree", true)
        newDialog.arguments = args
        newDialog.show(parentFragmentManager, "secondRequest")
        dismiss()
    }

    /**
     * Marked API 23 because the agree handlers it wires call requestStoragePermission, which
     * relies on the API 23 checkSelfPermission.
     */
    @RequiresApi(23)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requireArguments() throws if no Bundle was set, so whoever shows the first dialog must
        // pass arguments; an absent key reads as false and selects the first mode.
        val isDisagree: Boolean = requireArguments().getBoolean("isDisagree");
        if (dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val view: View = inflater.inflate(R.layout.dialog_permission, container, false)
        val tvContent = view.findViewById<TextView>(R.id.tvContent)
        val tvPermissionTitle = view.findViewById<TextView>(R.id.tvPermissionTitle)
        val viewSecondPartition: View = view.findViewById<TextView>(R.id.viewSecondPartition)
        val btnAgree = view.findViewById<Button>(R.id.btnAgree)
        val btnDisagree = view.findViewById<TextView>(R.id.btnDisagree)
        // Built from the layout's original text; only the first-mode branch puts spans on this
        // builder.
        val privacyClickableSpan = SpannableStringBuilder(tvContent.text)
        val tvPermissionDescription = view.findViewById<TextView>(R.id.tvPermissionDescription)
        // Back presses and outside taps cannot close the dialog, so one of the buttons must
        // decide.
        setCancelable(false)
        if (isDisagree) {
            tvPermissionTitle.text = String.format(
                inflater.context.resources.getString(R.string.dialog_privacy_content),
                inflater.context.resources.getString(com.qq.e.R.string.app_name)
            )
        } else {
            tvPermissionTitle.text = String.format(
                inflater.context.resources.getString(R.string.agreement_dialog_title),
                inflater.context.resources.getString(com.qq.e.R.string.app_name)
            )
        }
        tvPermissionDescription.text = String.format(
            inflater.context.resources.getString(R.string.license_tips),
            inflater.context.resources.getString(com.qq.e.R.string.app_name)
        )
        if (isDisagree) {
            // 用户不同意隐私声明后的提示内容
            viewSecondPartition.visibility = View.GONE
            // Replaced before the span is built, because the span offsets below index into this
            // literal, not into the layout text.
            tvContent.text = "您可再次查看《隐私政策》全文"
            btnDisagree.text = "仍不同意"

            // 创建隐私协议点击事件
            val privacyPolicyClick: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent =
                        Intent(requireContext(), WebViewActivity::class.java)
                    intent.putExtra("url", "https://dashboard.example/policy?appId=23")
                    requireContext().startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Calls super first so the default link styling applies, then overrides its
                    // color and removes the underline.
                    ds.color = Color.parseColor("#00C158")
                    ds.isUnderlineText = false // 设置不显示下划线
                }
            }

            // Shadows the outer builder, because the outer one still holds the layout's text and a
            // copy of the replaced text is needed here.
            val privacyClickableSpan = SpannableStringBuilder(tvContent.text)
            // Offsets 6 to 11, end exclusive, cover characters 6 through 10 of the literal above:
            // the opening book-title mark and the four characters of the policy title.
            privacyClickableSpan.setSpan(privacyPolicyClick, 6, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // In second mode agree dismisses first, and disagree ends the activity instead of
            // showing another dialog.
            btnAgree.setOnClickListener { onAgreeAndDismissClick(it) }
            btnDisagree.setOnClickListener { onExitClick(it)}
            tvContent.text = privacyClickableSpan
            // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, so
            // the link would render but not respond.
            tvContent.movementMethod = LinkMovementMethod.getInstance()

        } else {
            // 用户服务协议的点击事件
            val userServiceClick: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent =
                        Intent(requireContext(), WebViewActivity::class.java)
                    intent.putExtra("url", "https://dashboard.example/policy?appId=23")
                    requireContext().startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false // 设置不显示下划线
                    ds.color = Color.parseColor("#00C158")
                }
            }

            // 创建隐私协议点击事件
            val privacyPolicyClick2: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent =
                        Intent(requireContext(), WebViewActivity::class.java)
                    intent.putExtra("url", "https://dashboard.example/policy?appId=23")
                    requireContext().startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#00C158")
                    ds.isUnderlineText = false // 设置不显示下划线
                }
            }

// 设置文本内部的点击事件
            privacyClickableSpan.setSpan(
                privacyPolicyClick2,
                21,
                27,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            // Offsets 21–27 and 28–34 are fixed positions in the tvContent text from the layout,
            // so that string must keep its two link titles at exactly those characters; both spans
            // open the same policy page.
            privacyClickableSpan.setSpan(
                userServiceClick,
                28,
                34,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            tvContent.text = privacyClickableSpan

            // 设置按钮点击事件
            btnAgree.setOnClickListener { onAgreeClick(it) }
            // The first-mode disagree does not exit; it hands over to the second-mode dialog via
            // onDisagreeClick.
            btnDisagree.setOnClickListener { onDisagreeClick(it) }


        }

        return view;
    }
}
