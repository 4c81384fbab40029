/*
 * Shows permission dialogs and routes each button either to a permission request or to a caller
 * lambda. showPermissionDetail and showGrantDialog inflate a layout, return early if the activity
 * is finishing, and build the dialog on the UI thread. showPermissionDetail goes through
 * configureDialog, which styles the window, and then bindDialogView, which fills the title, text
 * and icon by permission type and wires the buttons. Each submit handler asks PermissionHelper for
 * one permission with a matching callback object and then dismisses the dialog, so the result
 * arrives later through that callback. Both entry points cast the context to AppCompatActivity, so
 * it must be an activity.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.ad.R
import com.jallenia.power.model.DialogModel
import com.jallenia.power.ui.activity.PermissionGuideActivity

/**
 * Holds no fields, so every call builds its own views and dialog, and calls share nothing.
 */
object PermissionDialogs {

    /**
     * 带标题、取消和确认按钮的弹窗。
     */
    fun showTitledDialog(context: Context, title: String, onConfirm: (() -> Unit)?) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_ques_delete, null)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        tvName.text = title

        // show() returns the dialog already on screen, so the width change below applies to a
        // dialog that is already showing.
        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .show()
        // 该包名下弹窗宽度取屏幕宽度的 80%
        if (context.packageName == "com.cssf.cleangreen") {
            // Example: a 1080 px wide screen gives 1080 × 0.8 = 864 px, and toInt drops any
            // fraction.
            dialog.window!!.attributes = dialog.window!!.attributes.apply {
                width = (ScreenUtils.getScreenWidth() * 0.8f).toInt()
            }
        }

        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        // The dialog is dismissed before onConfirm runs, and a null onConfirm makes confirm behave
        // like cancel.
        tvConfirm.setOnClickListener {
            dialog.dismiss()
            onConfirm?.invoke()
        }
    }

    /**
     * 按权限类型展示说明弹窗，点击按钮后申请对应权限。
     */
    fun showPermissionDetail(
        isActivityCall: Boolean,
        permissionType: String,
        context: Context,
        onGranted: (() -> Unit)? = null,
        onDenied: (() -> Unit)? = null
    ) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_permission_layout, null)
        // Returns before building anything for a finishing activity, and the cast means a
        // non-activity context throws here.
        if ((context as AppCompatActivity).isFinishing) return

        // Posting to the UI thread lets callers use this from a background thread; on the UI
        // thread, runOnUiThread runs the block at once.
        context.runOnUiThread {
            configureDialog(context, isActivityCall, permissionType, dialogView, onDenied, onGranted)
        }
    }

    /**
     * 带拒绝和授权按钮的弹窗，结果通过回调返回。
     */
    fun showGrantDialog(context: Context, onGranted: () -> Unit, onDenied: () -> Unit) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_grant, null)
        // Same guard and cast as showPermissionDetail: a finishing activity gets no dialog.
        if ((context as AppCompatActivity).isFinishing) return

        context.runOnUiThread {
            buildGrantDialog(context, dialogView, onDenied, onGranted)
        }
    }

    /** Before the system's storage-access pages open: tells the user what to switch on there. */
    fun showPermissionTip(activity: AppCompatActivity) {
        // The toast is posted to the UI thread, so this can be called from any thread.
        activity.runOnUiThread { ToastUtils2.show("请在接下来的页面中允许访问文件，以便清理应用缓存") }
    }

    fun openPermissionGuideDelayed(activity: AppCompatActivity) {
        // The post uses the activity's main looper, so the guide starts on the UI thread about 200
        // ms after the call, and nothing cancels it.
        android.os.Handler(activity.mainLooper).postDelayed({
            startPermissionGuide(activity)
        }, 200)
    }

    private fun configureDialog(
        context: Context,
        isActivityCall: Boolean,
        permissionType: String,
        dialogView: View,
        onDenied: (() -> Unit)?,
        onGranted: (() -> Unit)?
    ) {
        // Created before styling so its window can be adjusted; the content view is set later in
        // bindDialogView.
        val dialog = Dialog(context)

        // Only this one package name gets the 80% screen width; every other package gets the
        // rounded white background resource instead.
        if ((context as AppCompatActivity).packageName == "com.cssf.cleangreen") {
            dialog.window!!.attributes = dialog.window!!.attributes.apply {
                width = (ScreenUtils.getScreenWidth() * 0.8f).toInt()
            }
        } else {
            dialog.window?.setBackgroundDrawableResource(R.drawable.corner_16dp_white)
        }
        bindDialogView(isActivityCall, permissionType, context, dialogView, dialog, onDenied, onGranted)
    }

    private fun bindDialogView(
        isActivityCall: Boolean,
        permissionType: String,
        context: Context,
        dialogView: View,
        dialog: Dialog,
        onDenied: (() -> Unit)?,
        onGranted: (() -> Unit)?
    ) {
        val tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)
        val tvContent = dialogView.findViewById<TextView>(R.id.tv_content)
        val ivIcon = dialogView.findViewById<ImageView>(R.id.iv_icon)
        val btnSubmit = dialogView.findViewById<android.widget.Button>(R.id.btn_submit)
        val ivClose = dialogView.findViewById<ImageView>(R.id.iv_close)
        val activity = context as AppCompatActivity

        // Checked again because this runs later, from the UI-thread post, by which time the
        // activity may have begun finishing; returning leaves the dialog unshown.
        if (activity.isFinishing) return
        // isActivityCall decides what the close icon does: finish the whole activity, or only
        // dismiss this dialog.
        if (isActivityCall) {
            ivClose.setOnClickListener { finishActivityClick(activity, it) }
        } else {
            ivClose.setOnClickListener { onCancelClick(dialog, it) }
        }
        // Each known type string fills the views from its DialogModel and picks a submit handler;
        // an unknown string leaves the layout's own texts and a submit button with no listener,
        // but the dialog is still shown.
        when (permissionType) {
            "通知权限" -> {
                tvTitle.text = DialogModel.NotificationDialogModel().title
                tvContent.text = DialogModel.NotificationDialogModel().content
                ivIcon.setImageResource(DialogModel.NotificationDialogModel().icon)
                btnSubmit.setOnClickListener { onNotificationClick(context, dialog, onGranted, onDenied, it) }
            }
            "使用情况" -> {
                tvTitle.setText(DialogModel.UsageDialogModel().title)
                tvContent.setText(DialogModel.UsageDialogModel().content)
                ivIcon.setImageResource(DialogModel.UsageDialogModel().icon)
                btnSubmit.setOnClickListener { onUsageClick(context, dialog, onGranted, isActivityCall, onDenied, it) }
            }
            "应用使用情况" -> {
                tvTitle.setText(DialogModel.UsageDialogModels().title)
                tvContent.setText(DialogModel.UsageDialogModels().content)
                ivIcon.setImageResource(DialogModel.UsageDialogModels().icon)
                // Same permission as the previous branch, but the result goes to
                // UsageStatsFallbackCallback.
                btnSubmit.setOnClickListener { onUsageStatsClick(context, dialog, onGranted, isActivityCall, onDenied, it) }
            }
            "读写系统设置权限" -> {
                tvTitle.setText(DialogModel.WriteSettingsDialogModel().title)
                tvContent.setText(DialogModel.WriteSettingsDialogModel().content)
                ivIcon.setImageResource(DialogModel.WriteSettingsDialogModel().icon)
                btnSubmit.setOnClickListener { onWriteSettingsClick(context, dialog, onGranted, onDenied, it) }
            }
            "文件管理权限" -> {
                tvTitle.text = DialogModel.SDCardManagerDialogModel().title
                tvContent.text = DialogModel.SDCardManagerDialogModel().content
                ivIcon.setImageResource(DialogModel.SDCardManagerDialogModel().icon)
                btnSubmit.setOnClickListener { onDeleteCacheClick(context, dialog, onGranted, onDenied, it) }
            }
            "垃圾清理" -> {
                tvTitle.text = DialogModel.ClearDialogModel().title
                tvContent.text = DialogModel.ClearDialogModel().content
                ivIcon.setImageResource(DialogModel.UsageDialogModel().icon)
                // No onDenied is passed here, so a refusal is handled entirely by
                // TrashCleanCallback, which finishes the activity.
                btnSubmit.setOnClickListener { onClearTrashClick(context, dialog, onGranted, it) }
            }
            else -> {}
        }

        // The view is attached only after binding, and the show listener is set before show() so
        // that it fires for this display.
        dialog.setContentView(dialogView)
        dialog.setOnShowListener { onDialogShow(dialog, it) }
        // Outside taps do not dismiss, so the close icon, the submit button or the back key are
        // the ways out.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun buildGrantDialog(
        context: Context,
        dialogView: View,
        onDenied: () -> Unit,
        onGranted: () -> Unit
    ) {
        // Not cancelable: back presses and outside taps are ignored, so one of the two buttons
        // must be pressed.
        val dialog = AlertDialog.Builder(context)
            .setCancelable(false)
            .create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.corner_16dp_white)
        // The view is set before show(), so it is installed when the dialog is created.
        dialog.setView(dialogView)
        // Listeners are attached after show() on the same inflated view instance that the dialog
        // displays.
        dialog.show()
        // Either button dismisses the dialog before its callback runs.
        dialogView.findViewById<android.widget.Button>(R.id.btn_denied).setOnClickListener {
            dialog.dismiss()
            onDeniedClick(onDenied, it)
        }
        dialogView.findViewById<android.widget.Button>(R.id.btn_submit).setOnClickListener {
            // onGrantedClick dismisses the dialog itself, matching the denied branch, which
            // dismisses inline.
            onGrantedClick(dialog, onGranted, it)
        }
    }

    private fun finishActivityClick(activity: AppCompatActivity, view: View) {
        activity.finish()
    }

    private fun onCancelClick(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Runs on every show and sets both window dimensions to WRAP_CONTENT, so the window takes its
     * size from the layout.
     */
    private fun onDialogShow(dialog: Dialog, dialogInterface: DialogInterface) {
        dialog.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    private fun onWriteSettingsClick(
        context: Context,
        dialog: Dialog,
        onGranted: (() -> Unit)?,
        onDenied: (() -> Unit)?,
        view: View
    ) {
        // The request is made and the dialog closed at once; the outcome reaches the caller later
        // through WriteSettingsCallback, not through this method.
        PermissionHelper.from(context)
            .permission("android.permission.WRITE_SETTINGS")
            .request(WriteSettingsCallback(onGranted, onDenied, context))
        dialog.dismiss()
    }

    private fun onUsageStatsClick(
        context: Context,
        dialog: Dialog,
        onGranted: (() -> Unit)?,
        isActivityCall: Boolean,
        onDenied: (() -> Unit)?,
        view: View
    ) {
        // Same flow as onWriteSettingsClick; with isActivityCall true, a refusal finishes the
        // activity instead of calling onDenied.
        PermissionHelper.from(context)
            .permission("android.permission.PACKAGE_USAGE_STATS")
            .request(UsageStatsFallbackCallback(onGranted, isActivityCall, context, onDenied))
        dialog.dismiss()
    }

    private fun onClearTrashClick(
        context: Context,
        dialog: Dialog,
        onGranted: (() -> Unit)?,
        view: View
    ) {
        PermissionHelper.from(context)
            .permission("android.permission.PACKAGE_USAGE_STATS")
            .request(TrashCleanCallback(onGranted, context))
        dialog.dismiss()
    }

    private fun onUsageClick(
        context: Context,
        dialog: Dialog,
        onGranted: (() -> Unit)?,
        isActivityCall: Boolean,
        onDenied: (() -> Unit)?,
        view: View
    ) {
        // Same permission and flow as onUsageStatsClick, with UsageStatsCallback handling the
        // result.
        PermissionHelper.from(context)
            .permission("android.permission.PACKAGE_USAGE_STATS")
            .request(UsageStatsCallback(onGranted, isActivityCall, context, onDenied))
        dialog.dismiss()
    }

    private fun onDeleteCacheClick(
        context: Context,
        dialog: Dialog,
        onGranted: (() -> Unit)?,
        onDenied: (() -> Unit)?,
        view: View
    ) {
        // DeleteCacheCallback finishes the activity on refusal when onDenied is null.
        PermissionHelper.from(context)
            .permission("android.permission.DELETE_CACHE_FILES")
            .request(DeleteCacheCallback(onGranted, context, onDenied))
        dialog.dismiss()
    }

    private fun onNotificationClick(
        context: Context,
        dialog: Dialog,
        onGranted: (() -> Unit)?,
        onDenied: (() -> Unit)?,
        view: View
    ) {
        PermissionHelper.from(context)
            .permission("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")
            .request(NotificationListenerCallback(onGranted, onDenied))
        // This handler is the only one that also opens the notification-access settings directly,
        // right after the request and before the dialog closes.
        NotificationAccessHelper.openSettings(context)
        dialog.dismiss()
    }

    private fun startPermissionGuide(activity: AppCompatActivity) {
        // An explicit intent with no extras, started from the passed activity.
        val intent = Intent(activity, PermissionGuideActivity::class.java)
        activity.startActivity(intent)
    }

    private fun onGrantedClick(dialog: AlertDialog, onGranted: () -> Unit, view: View) {
        // The dialog is closed before any caller code in onGranted runs.
        dialog.dismiss()
        onGranted()
    }

    private fun onDeniedClick(onDenied: () -> Unit, view: View) {
        // The denied button already dismissed the dialog before calling this, so this only
        // forwards to onDenied.
        onDenied()
    }
}
