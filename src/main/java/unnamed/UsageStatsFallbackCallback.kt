/*
 * Same contract as UsageStatsCallback: a full grant runs the granted lambda, and a refusal
 * finishes the activity when isActivityCall is true or otherwise runs the denied lambda.
 */
package unnamed

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

class UsageStatsFallbackCallback(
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
        // The base onDenied is skipped, and a null denied lambda makes a non-activity refusal do
        // nothing.
        if (isActivityCall) {
            (context as AppCompatActivity).finish()
        } else {
            deniedCallback?.invoke()
        }
    }
}
