package unnamed

/**
 * Holds no context, so a result from this path never finishes an activity.
 */
class NotificationListenerCallback(
    private val grantedCallback: (() -> Unit)?,
    private val deniedCallback: (() -> Unit)?
) : PermissionCallbacks {
    override fun onDenied(permissions: List<String>, neverAskAgain: Boolean) {
        // Only a permanent refusal runs a callback.
        if (neverAskAgain) grantedCallback?.invoke()
    }
    override fun onGranted(permissions: List<String>, all: Boolean) {
        super.onGranted(permissions, all)
        // This runs after the base handling; a null callback makes the grant a no-op here.
        deniedCallback?.invoke()
    }
}
