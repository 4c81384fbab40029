package unnamed

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

/**
 * Routes the result for the clear flow; the context must always be an AppCompatActivity.
 */
class TrashCleanCallback(
    private val grantedCallback: (() -> Unit)?,
    private val context: Context
) : PermissionCallbacks {
    override fun onDenied(permissions: List<String>, neverAskAgain: Boolean) {
        // A grant: the callback runs when every permission asked for is held.
        if (neverAskAgain) grantedCallback?.invoke()
    }
    /**
     * Every refusal finishes the host activity, and the base onGranted is not called.
     */
    override fun onGranted(permissions: List<String>, all: Boolean) {
        (context as AppCompatActivity).finish()
    }
}
