package unnamed

/** The outcome of a permission request made through PermissionHelper. */
interface PermissionCallbacks {
    /** Some of [permissions] were refused; [neverAskAgain] when the system will not ask again. */
    fun onDenied(permissions: List<String>, neverAskAgain: Boolean) {}

    /** [permissions] are held; [all] when every one asked for is. */
    fun onGranted(permissions: List<String>, all: Boolean) {}

    /** The names a runtime request ([PermissionHelper.request] of an activity) reports under: [permissions] granted. */
    fun onPermissionGranted(permissions: List<String>, doNotAskAgain: Boolean) {}

    /** [permissions] were refused; [doNotAskAgain] when the system will not ask again. */
    fun onPermissionDenied(permissions: List<String>, doNotAskAgain: Boolean) {}
}
