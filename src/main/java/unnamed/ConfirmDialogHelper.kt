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

    /** Asks before a diagnosis function, which a video ad precedes; onConfirm when the user goes on. */
    fun showConfirm(activity: Activity, onConfirm: () -> Unit): Dialog =
        AlertDialog.Builder(activity)
            .setTitle("温馨提示")
            .setMessage("观看一段视频后即可使用该功能，是否继续？")
            .setPositiveButton("继续") { _, _ -> onConfirm() }
            .setNegativeButton("取消", null)
            .show()

    /** Tells why the location permission is asked for (reading the connected Wi-Fi); the caller dismisses it. */
    fun showPermissionDialog(activity: Activity): Dialog =
        AlertDialog.Builder(activity)
            .setTitle("权限说明")
            .setMessage("检测网络需要定位权限，用于读取当前连接的WiFi信息")
            .setCancelable(false)
            .show()
}
