/*
 * Turns a permission result into the caller's choices: a full grant runs the granted lambda, while
 * a refusal finishes the activity for an activity call or otherwise runs the denied lambda.
 */
package unnamed

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

class UsageStatsCallback(
    private val grantedCallback: (() -> Unit)?,
    private val isActivityCall: Boolean,
    private val context: Context,
    private val deniedCallback: (() -> Unit)?
) : PermissionCallbacks {
    override fun onGranted(permissions: List<String>, all: Boolean) {
        // A grant: the callback runs when every permission asked for is held.
        if (all) grantedCallback?.invoke()
    }
    override fun onDenied(permissions: List<String>, neverAskAgain: Boolean) {
        // The base onDenied is never called, and a null denied lambda turns a non-activity refusal
        // into a no-op.
        if (isActivityCall) {
            (context as AppCompatActivity).finish()
        } else {
            deniedCallback?.invoke()
        }
    }
}
