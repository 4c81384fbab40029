/*
 * Turns a permission request's result into the caller's lambdas: a full grant runs the granted
 * one, and a refusal runs the base handling first and then the denied one.
 */
package unnamed

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

class DeleteCacheCallback(
    private val grantedCallback: (() -> Unit)?,
    private val context: Context,
    private val deniedCallback: (() -> Unit)?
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
