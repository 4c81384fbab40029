package unnamed

import kotlin.coroutines.Continuation

/**
 * The outcome of a permission request made through PermissionHelper, and the steps of the cache-permission flow
 * (PermissionSession): a reason to explain or a settings page to go to before a step, answered through
 * [Continuation] with whether to go on, and the flow's result.
 */
interface PermissionCallbacks {
    /** Some of [permissions] were refused; [neverAskAgain] when the system will not ask again. */
    fun onDenied(permissions: List<String>, neverAskAgain: Boolean) {}

    /** [permissions] are held; [all] when every one asked for is. */
    fun onGranted(permissions: List<String>, all: Boolean) {}

    /** Before the document-tree request: explain why, then resume [shouldRequest] with whether to ask. */
    fun onExplainReason(shouldRequest: Continuation<Boolean>) {}

    /** Before the all-files settings page: resume [shouldRequest] with whether to go there. */
    fun onForwardToSettings(shouldRequest: Continuation<Boolean>) {}

    /** The flow ended: [granted], with the reason in [message]. */
    fun onResult(granted: Boolean, message: String?) {}

    /** The names a runtime request ([PermissionHelper.request] of an activity) reports under: [permissions] granted. */
    fun onPermissionGranted(permissions: List<String>, doNotAskAgain: Boolean) {}

    /** [permissions] were refused; [doNotAskAgain] when the system will not ask again. */
    fun onPermissionDenied(permissions: List<String>, doNotAskAgain: Boolean) {}
}
