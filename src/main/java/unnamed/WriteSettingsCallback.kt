/*
 * Relays a permission result to the caller: a full grant runs the granted lambda, and a refusal
 * runs the base handling first and then the denied lambda.
 */
package unnamed

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

class WriteSettingsCallback(
    private val grantedCallback: (() -> Unit)?,
    private val deniedCallback: (() -> Unit)?,
    private val context: Context
) : PermissionCallbacks {
    override fun onGranted(permissions: List<String>, all: Boolean) {
        // A grant: the callback runs when every permission asked for is held.
        if (all) grantedCallback?.invoke()
    }
    override fun onDenied(permissions: List<String>, neverAskAgain: Boolean) {
        super.onDenied(permissions, neverAskAgain)
        // With no denied lambda, a refusal finishes the host, so context must then be an
        // AppCompatActivity or the cast throws.
        if (deniedCallback == null) {
            (context as AppCompatActivity).finish()
        } else {
            deniedCallback.invoke()
        }
    }
}
