package unnamed

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AlertDialog

/** Confirmation dialogs of the tools screens. */
object ConfirmDialogHelper {

    /** Asks the user to open usage access in the system settings; onConfirm when they agree. */
    fun show(activity: Activity, onConfirm: () -> Unit): Dialog =
        AlertDialog.Builder(activity)
            .setTitle("权限申请")
            .setMessage("查看流量统计需要开启“使用情况访问权限”，是否前往设置？")
            .setPositiveButton("去设置") { _, _ -> onConfirm() }
            .setNegativeButton("取消", null)
            .show()
}
