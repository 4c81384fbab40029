package unnamed

/** The outcome of a permission request made through PermissionHelper. */
interface PermissionCallbacks {
    /** The grant of a settings-page permission (UsageStatsCallback, ...): [permissions] are held, [all] when none is missing. */
    fun onGranted(permissions: List<String>, all: Boolean) {}

    /** The refusal: [permissions] were refused. */
    fun onDenied(permissions: List<String>, neverAskAgain: Boolean) {}

    /** The names a runtime request ([PermissionHelper.request] of an activity) reports under: [permissions] granted. */
    fun onPermissionGranted(permissions: List<String>, doNotAskAgain: Boolean) {}

    /** [permissions] were refused; [doNotAskAgain] when the system will not ask again. */
    fun onPermissionDenied(permissions: List<String>, doNotAskAgain: Boolean) {}
}
