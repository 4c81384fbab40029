package unnamed

/**
 * Holds no context, so a result from this path never finishes an activity.
 */
class NotificationListenerCallback(
    private val grantedCallback: (() -> Unit)?,
    private val deniedCallback: (() -> Unit)?
) : PermissionCallbacks {
    override fun onGranted(permissions: List<String>, all: Boolean) {
        // A grant: the callback runs when every permission asked for is held.
        if (all) grantedCallback?.invoke()
    }
    override fun onDenied(permissions: List<String>, neverAskAgain: Boolean) {
        super.onDenied(permissions, neverAskAgain)
        // A refusal; this runs after the base handling, and a null callback makes it a no-op here.
        deniedCallback?.invoke()
    }
}
