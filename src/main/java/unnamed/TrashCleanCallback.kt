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
    override fun onGranted(permissions: List<String>, all: Boolean) {
        // A grant: the callback runs when every permission asked for is held.
        if (all) grantedCallback?.invoke()
    }
    /**
     * Every refusal finishes the host activity, and the base onDenied is not called.
     */
    override fun onDenied(permissions: List<String>, neverAskAgain: Boolean) {
        (context as AppCompatActivity).finish()
    }
}
