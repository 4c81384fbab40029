package unnamed

/** The outcome of a permission request made through PermissionHelper. */
interface PermissionCallbacks {
    /** The grant, the name the settings-page callbacks (UsageStatsCallback, ...) give it: [permissions] are held. */
    fun onDenied(permissions: List<String>, neverAskAgain: Boolean) {}

    /** The refusal, the name those callbacks give it: [permissions] were refused. */
    fun onGranted(permissions: List<String>, all: Boolean) {}

    /** The names a runtime request ([PermissionHelper.request] of an activity) reports under: [permissions] granted. */
    fun onPermissionGranted(permissions: List<String>, doNotAskAgain: Boolean) {}

    /** [permissions] were refused; [doNotAskAgain] when the system will not ask again. */
    fun onPermissionDenied(permissions: List<String>, doNotAskAgain: Boolean) {}
}
