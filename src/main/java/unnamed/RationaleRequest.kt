package unnamed

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/** The explanation shown before asking again for [permissions] the user refused: go on, or cancel. */
class RationaleRequest(private val activity: FragmentActivity, private val permissions: List<String>) {
    fun show(onConfirm: () -> Unit, onCancel: () -> Unit) {
        // Not cancelable: back and outside taps do nothing, so the user has to pick one of the two
        // buttons.
        AlertDialog.Builder(activity)
            .setMessage("需要以下权限才能继续:\n" + permissions.joinToString("\n"))
            .setCancelable(false)
            .setPositiveButton("去授权") { _, _ -> onConfirm() }
            .setNegativeButton("取消") { _, _ -> onCancel() }
            .show()
    }
}
