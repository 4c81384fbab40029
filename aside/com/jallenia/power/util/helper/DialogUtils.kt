/*
 * Builds and shows the app's modal dialogs and reports results only through the lambdas callers
 * pass in. The dialogs are a generic icon/title/content dialog, a privacy/terms consent dialog, a
 * permanent-denial tips dialog and a per-permission explanation dialog. A separate helper requests
 * runtime permissions and returns a numeric result code. Every dialog inflates its own layout,
 * fills it, wires its buttons and calls show itself. Permission paths run through
 * uv.i(...).f/g(...).h(nv) chains whose callbacks map outcomes onto caller lambdas or finish the
 * activity. Consent is stored in MMKV under "isAgreePolicy" and "is_accept_agreement", mirrored in
 * PrivacyUtil.agreePrivacy, and several methods require the Context to be an AppCompatActivity.
 */
package com.jallenia.power.util.helper

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Size
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.jallenia.base.manager.AppInfo
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.Utils
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.power.R
import com.jallenia.power.config.AppConfig
import com.jallenia.power.model.DialogModel
import com.jallenia.power.ui.activity.PermissionGuideActivity
import com.jallenia.power.util.CommonUtil
import com.jallenia.power.util.NewNotificationUtils
import com.jallenia.power.util.PrivacyUtil
import com.permissionx.guolindev.PermissionX

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.mv
import unnamed.nv
import unnamed.uv

/**
 * Stateless singleton; each call inflates a fresh view and creates a fresh AlertDialog, so no
 * state is shared between dialogs.
 */
object DialogUtils {

    /**
     * Shows the system-permission layout with the given image resource, title and content. The
     * safe calls on each lookup let a layout that lacks one of those views still show. The dialog
     * keeps the builder's default cancelable behaviour, and nothing is reported back to the
     * caller.
     */
    fun getDialog(
        context: Context,
        title: String,
        icon: Int,
        content: String
    ) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.fragment_request_system_permission_dialog, null)

        inflate.findViewById<ImageView>(R.id.ivTop)?.setImageResource(icon)
        inflate.findViewById<TextView>(R.id.tvTitle)?.text = title
        inflate.findViewById<TextView>(R.id.tvContent)?.text = content

        AlertDialog.Builder(context)
            .setView(inflate)
            .show()

    }


    /**
     * Shows a non-cancelable consent dialog. With isPolicy true it is a short policy reminder
     * whose disagree action finishes the activity; otherwise it is the full terms dialog whose
     * disagree action dismisses and calls onDisagree. In both modes, agreeing stores consent, runs
     * AppConfig.INSTANCE.initUMengSdk with the application context, calls onAgree and dismisses.
     */
    fun getLicenseDialog(
        context: Activity,
        /**
         * true为隐私协议弹窗样式
         */
        isPolicy: Boolean,
        onDisagree: (() -> Unit)? = null,
        onAgree: (() -> Unit)? = null,
    ) {
        val inflate = LayoutInflater.from(context)
        val create = AlertDialog.Builder(context)
            .setCancelable(false)
            .create()
        val dialogView =
            inflate.inflate(R.layout.fragment_license_dialog, null)
        create.setView(dialogView)
        // Colour 0 is fully transparent, so only the layout's own background shapes the dialog.
        create.window?.setBackgroundDrawable(ColorDrawable(0))

        val tvText: TextView = dialogView.findViewById(R.id.tvContent)
        val tvPolicyTitle: TextView = dialogView.findViewById(R.id.tvTitle)
        val tvPolicyTips: TextView = dialogView.findViewById(R.id.tvTips)
        val buAgree: Button = dialogView.findViewById(R.id.buAgree)
        val tvDisagree: TextView = dialogView.findViewById(R.id.tvDisagree)
        val tvScroll: TextView = dialogView.findViewById(R.id.tvScroll)

        tvScroll.movementMethod = ScrollingMovementMethod.getInstance()
        // Copies the layout's original content text before the policy branch replaces it; only the
        // non-policy branch puts spans on this copy.
        val tvTextBuilder = SpannableStringBuilder(tvText.text)
        // An empty id means none is stored yet. When one exists, e.g. "abc", the tips line gains
        // "(abc)：".
        var id = MMKVUtil.get("id","") as String
        if(!TextUtils.isEmpty(id)){
            tvPolicyTips.text = StringBuffer(tvPolicyTips.text).append("($id)：")
        }else{
            // Poll for the id for up to 10 seconds
            GlobalScope.launch {
                var delayTime = 0
                while (id == ""&&delayTime<10){
                    id = (MMKVUtil.get("id","") as String)
                    if(!TextUtils.isEmpty(id)){
                        context.runOnUiThread {
                            tvPolicyTips.text = StringBuffer(tvPolicyTips.text).append("($id)：")
                        }
                        break
                    }
                    delayTime++
                    delay(1000L)
                }
            }
        }
        // Both titles are format strings that take the app name as their single argument; which
        // one is used depends only on isPolicy.
        tvPolicyTitle.text =
            if (isPolicy) String.format(context.getString(R.string.dialog_privacy_content),context.getString(R.string.app_name)) else String.format(
                context.getString(R.string.agreement_dialog_title), context.getString(R.string.app_name)
            )
        tvScroll.text = String.format(
            context.getString(R.string.license_tips),
            context.getString(R.string.app_name)
        )
        // The policy reminder hides the scrolling licence text and the id tips, and uses a fixed
        // one-line message instead.
        if (isPolicy) {
            tvScroll.visibility = View.GONE
            tvPolicyTips.visibility = View.GONE
            tvText.text = "您可再次查看《隐私政策》全文"
            tvDisagree.text = "仍不同意"

            // Opens WebViewActivity on the policy page, passing AppInfo.channel as the aliasCode
            // query value in the "url" extra. The draw state colours the link green and removes
            // the underline.
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra(
                        "url", "https://dashboard.vendor.example/policy?appId=APP_ID&aliasCode=" +
                                AppInfo.channel
                    )
                    context.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#00C158")
                    ds.isUnderlineText = false
                }
            }

            val ssb2 = SpannableStringBuilder(tvText.text)
            // On the message set above, indices 6 until 11 (end exclusive) cover the opening
            // bracket and the four title characters, so that range becomes the clickable link.
            ssb2.setSpan(clickableSpan, 6, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The flags are saved before onAgree runs, so code in the callback already sees
            // consent as stored.
            buAgree.setOnClickListener {
                MMKVUtil.save("isAgreePolicy", true)
                MMKVUtil.save("is_accept_agreement", true)
                PrivacyUtil.agreePrivacy = true
                AppConfig.INSTANCE.initUMengSdk(Utils.getApp())
                onAgree?.invoke()
                create.dismiss()
            }
            // Throws ClassCastException if context is not an AppCompatActivity.
            tvDisagree.setOnClickListener {
                (context as AppCompatActivity).finish()
            }

            tvText.text = ssb2
            // LinkMovementMethod is what routes taps to the ClickableSpan; without it the span
            // would only be coloured.
            tvText.movementMethod = LinkMovementMethod.getInstance()//给字体颜色加监听事件监听

            create.show()
        } else {
            // Terms link: same styling as the policy link, but it opens the service page with the
            // channel as aliasCode.
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra(
                        "url",
                        "https://dashboard.vendor.example/service?appId=APP_ID&aliasCode=" + AppInfo.channel
                    )
                    context.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#00C158")
                    ds.isUnderlineText = false
                }
            }
            // Privacy link for the terms dialog, opening the policy page with the channel as
            // aliasCode.
            val privacyClickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(
                        context,
                        WebViewActivity::class.java
                    )
                    intent.putExtra(
                        "url",
                        "https://dashboard.vendor.example/policy?appId=APP_ID&aliasCode=" + AppInfo.channel
                    )
                    context.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = Color.parseColor("#00C158")
                }
            }
            // The ranges 21..27 and 28..34 index the layout's own content string, so they line up
            // only with that text. setSpan throws IndexOutOfBoundsException if the string is
            // shorter than the range.
            tvTextBuilder.setSpan(clickableSpan, 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //设置部分文字颜色

            tvText.movementMethod = LinkMovementMethod.getInstance()//给字体颜色加监听事件监听
            tvTextBuilder.setSpan(privacyClickableSpan, 28, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvText.text = tvTextBuilder
            buAgree.setOnClickListener {
                MMKVUtil.save("isAgreePolicy", true)
                MMKVUtil.save("is_accept_agreement", true)
                PrivacyUtil.agreePrivacy = true
                AppConfig.INSTANCE.initUMengSdk(Utils.getApp())
                onAgree?.invoke()
                create.dismiss()
            }
            // Unlike the policy branch, disagreeing here leaves the activity running and hands
            // control to onDisagree after dismissing.
            tvDisagree.setOnClickListener {
                create.dismiss()
                onDisagree?.invoke()
            }

            create.show()
        }
    }

    /**
     * Shows a non-cancelable tips dialog on the UI thread and skips it when the activity is
     * finishing. buExit only invokes onDenied and leaves the dialog up, while buAgree dismisses
     * first and then invokes onGranted.
     */
    fun getNeverDeniedTipsDialog(
        context: Context,
        onGranted: () -> Unit,
        onDenied: () -> Unit
    ) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_never_denied_tips, null)
        // The cast requires an AppCompatActivity; the isFinishing check keeps a dialog from being
        // shown over an activity that is closing.
        if(!(context as AppCompatActivity).isFinishing){
            context.runOnUiThread {
                AlertDialog.Builder(context)
                    .setCancelable(false)
                    .create().run {
                        window?.setBackgroundDrawableResource(R.drawable.shape_feedback_et)
                        setView(inflate)

                        // show() runs before the button lookups; the buttons are found on the
                        // inflated view that setView has already attached.
                        show()

                        inflate.findViewById<Button>(R.id.buExit).setOnClickListener {
                            onDenied.invoke()
                        }
                        inflate.findViewById<Button>(R.id.buAgree).setOnClickListener {
                            this.dismiss()
                            onGranted.invoke()
                        }
                    }

            }
        }
    }

    /**
     * Creates a non-cancelable dialog with the feedback shape background on the UI thread. It
     * hands the dialog to setDialogView, which fills it, wires the request and shows it. Nothing
     * is shown if the activity is finishing.
     */
    fun getPermissionDialog(
        canClose: Boolean,
        which: String,
        context: Context,
        onGranted: (() -> Unit)? = null,
        onDenied: (() -> Unit)? = null
    ) {
        val inflate =
            LayoutInflater.from(context)
                .inflate(R.layout.fragment_request_useage_permission_dialog, null)
        if(!(context as AppCompatActivity).isFinishing){
            context.runOnUiThread {
                AlertDialog.Builder(context)
                    .setCancelable(false)
                    .create().run {
                        window?.setBackgroundDrawableResource(R.drawable.shape_feedback_et)
                        setDialogView(canClose, which, context, inflate, this, onDenied, onGranted)
                    }
            }
        }
    }

    /**
     * @param activity 当前activity，用于申请权限
     * @param permissions 要获取的权限列表
     * @param backResult
     *      参数1：回调结果码
     *      granted = 1//已授权 或 权限申请成功
     *      denied = 2//拒绝  可再次申请
     *      deniedForever = 3//永远拒绝
     *      else = 4
     */
    fun getPermissions(
        activity: Activity,
        @Size(min = 1) permissions: Array<String>,
        backResult: (Int) -> Unit
    ) {
        // @Size(min = 1) is only checked by lint, so an empty array can reach here; it is reported
        // as 1 without any request.
        if (permissions.isEmpty()) {
            backResult.invoke(1)
            return
        }

        try {
            // When uv.d returns true, no dialog is shown and 1 is reported at once.
            if (uv.d(activity, permissions)) {
                backResult.invoke(1)
                return
            }

            // The dialog returned by CommonUtil.showNoiseTipsDialog stays up while the request
            // runs. It is dismissed in either callback before backResult runs.
            val dismiss = CommonUtil.showNoiseTipsDialog(activity)
            uv.i(activity)
                .g(permissions)
                .h(object : nv {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        dismiss.dismiss()

                        // A partial grant gives 4, the catch-all code listed in the KDoc.
                        backResult.invoke(
                            if (allGranted)
                                1
                            else
                                4)
                    }

                    override fun onDenied(permissions: MutableList<String>?, doNotAskAgain: Boolean) {
                        dismiss.dismiss()
                        super.onDenied(permissions, doNotAskAgain)
                        // Gives 3 when the callback reports doNotAskAgain and 2 otherwise,
                        // matching the codes in the KDoc.
                        backResult.invoke(if (doNotAskAgain)
                            3
                        else
                            2)

                    }
                })
        } catch (e: Exception) {
            // Any exception from the request chain is logged and reported as 2, the code for a
            // denial that can be asked again.
            LogUtil.e("XXPermissions 库获取权限异常")
            backResult.invoke(2)
            e.printStackTrace()
        }

    }

    //申请SD卡读写权限
    private fun request(context: Context) {

        //----------SD卡读写权限----------
        val sdCardWritePermission = uv.c(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // Requests both storage permissions through PermissionX only when uv.c returns false; the
        // context must be an AppCompatActivity for the init cast.
        if (!sdCardWritePermission) {
            PermissionX.init(context as AppCompatActivity)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)//权限名
                .request { allGranted: Boolean, grantedList: List<String>, deniedList: List<String> ->
                    //allGranted || grantedList 是否全部授权
                    //grantedList 返回已经成功申请的权限
                    //deniedList 返回申请失败的权限
                }
        }
    }


    /**
     * Fills the dialog from the DialogModel that matches permissionName, wires the close icon and
     * the agree button, then shows the dialog. A name that matches none of the four branches keeps
     * the layout's default texts and leaves the agree button without a listener, but the dialog is
     * still shown.
     */
    private fun setDialogView(
        canClose: Boolean = true,
        permissionName: String,
        context: Context,
        inflate: View,
        create: AlertDialog,
        onDenied: (() -> Unit)?,
        onGranted: (() -> Unit)?
    ) {
        val tvTitle: TextView = inflate.findViewById(R.id.tvTitle)
        val tvContent: TextView = inflate.findViewById(R.id.tvContent)
        val ivTop: ImageView = inflate.findViewById(R.id.ivTop)
        val buAgree: Button = inflate.findViewById(R.id.buAgree)
        val ivDelete: ImageView = inflate.findViewById(R.id.ivDelete)
        if(!(context as AppCompatActivity).isFinishing){
            create.setView(inflate)
            // canClose true makes the close icon finish the whole activity; false only dismisses
            // the dialog.
            if (canClose)
                ivDelete.setOnClickListener { context.finish() }
            else
                ivDelete.setOnClickListener { create.dismiss() }


            when (permissionName) {
                "文件管理权限" -> {
                    // Each property read builds a new DialogModel instance.
                    tvTitle.text = DialogModel.SDCardManagerDialogModel().title
                    tvContent.text = DialogModel.SDCardManagerDialogModel().content
                    ivTop.setImageResource(DialogModel.SDCardManagerDialogModel().icon)

                    // Posts the guide activity, starts the request, then dismisses. Because the
                    // guide is posted with a delay, it starts only after this handler, including
                    // the request call, has returned.
                    buAgree.setOnClickListener {
                        delayShowGuide(context)

                        uv.i(context)
                            // 需要申请的权限
                            .f("android.permission.MANAGE_EXTERNAL_STORAGE")
                            .h(object : nv {
                                override fun onGranted(
                                    permissions: MutableList<String>?,
                                    all: Boolean
                                ) {
                                    // onGranted runs only when every requested permission was
                                    // granted; a partial grant calls nothing.
                                    if (all) {
                                        onGranted?.invoke()
                                    }
                                }

                                override fun onDenied(
                                    permissions: MutableList<String>?,
                                    never: Boolean
                                ) {
                                    mv.a(this, permissions, never)
                                    // invoke returns Unit, which is never null, so the Elvis
                                    // operator finishes the activity only when no onDenied lambda
                                    // was passed.
                                    onDenied?.invoke() ?: context.finish()
                                }
                            })
                        create.dismiss()
                    }
                }
                "读写系统设置权限" -> {
                    // Same flow as the file-management branch, requesting WRITE_SETTINGS.
                    tvTitle.text = DialogModel.WriteSettingsDialogModel().title
                    tvContent.text = DialogModel.WriteSettingsDialogModel().content
                    ivTop.setImageResource(DialogModel.WriteSettingsDialogModel().icon)

                    buAgree.setOnClickListener {
                        delayShowGuide(context)
                        uv.i(context)
                            // 需要申请的权限
                            .f("android.permission.WRITE_SETTINGS")
                            .h(object : nv {
                                override fun onGranted(
                                    permissions: MutableList<String>?,
                                    all: Boolean
                                ) {
                                    if (all) {
                                        onGranted?.invoke()
                                    }
                                }

                                override fun onDenied(
                                    permissions: MutableList<String>?,
                                    never: Boolean
                                ) {
                                    mv.a(this, permissions, never)
                                    onDenied?.invoke() ?: context.finish()

                                }
                            })
                        create.dismiss()
                    }

                }
                "使用情况" -> {
                    // Same flow, requesting PACKAGE_USAGE_STATS.
                    tvTitle.text = DialogModel.UsageDialogModel().title
                    tvContent.text = DialogModel.UsageDialogModel().content
                    ivTop.setImageResource(DialogModel.UsageDialogModel().icon)

                    buAgree.setOnClickListener {
                        delayShowGuide(context)
                        uv.i(context)
                            // 需要申请的权限
                            .f("android.permission.PACKAGE_USAGE_STATS")
                            .h(object : nv {
                                override fun onGranted(
                                    permissions: MutableList<String>?,
                                    all: Boolean
                                ) {
                                    if (all) {
                                        onGranted?.invoke()
                                    }
                                }

                                override fun onDenied(
                                    permissions: MutableList<String>?,
                                    never: Boolean
                                ) {
                                    mv.a(this, permissions, never)
                                    onDenied?.invoke() ?: context.finish()

                                }
                            })
                        create.dismiss()
                    }
                }

                "通知权限" -> {
                    // Same flow, requesting BIND_NOTIFICATION_LISTENER_SERVICE, plus an extra
                    // notification request.
                    tvTitle.text = DialogModel.NotificationDialogModel().title
                    tvContent.text = DialogModel.NotificationDialogModel().content
                    ivTop.setImageResource(DialogModel.NotificationDialogModel().icon)

                    buAgree.setOnClickListener {
                        delayShowGuide(context)
                        uv.i(context)
                            // 需要申请的权限
                            .f("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")
                            .h(object : nv {
                                override fun onGranted(
                                    permissions: MutableList<String>?,
                                    all: Boolean
                                ) {
                                    if (all) {
                                        onGranted?.invoke()
                                    }
                                }

                                override fun onDenied(
                                    permissions: MutableList<String>?,
                                    never: Boolean
                                ) {
                                    mv.a(this, permissions, never)
                                    onDenied?.invoke() ?: context.finish()

                                }
                            })
                        // Runs right after the request chain is started and before the dialog
                        // closes.
                        NewNotificationUtils.requestNotify(context)
                        create.dismiss()
                    }
                }
            }

            create.show()
        }


    }

    /**
     * Starts PermissionGuideActivity 200 ms later through a Handler on the activity's main looper.
     * The delay lets the caller's remaining code, such as a permission request, run first, so the
     * guide starts after it.
     */
    fun delayShowGuide(appCompatActivity: AppCompatActivity) {
        Handler(appCompatActivity.mainLooper).postDelayed({
            val intent = Intent(appCompatActivity, PermissionGuideActivity::class.java)
            appCompatActivity.startActivity(intent)
        }, 200L)
    }
}
