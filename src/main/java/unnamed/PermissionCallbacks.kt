package unnamed

/** The outcome of a permission request made through PermissionHelper. */
interface PermissionCallbacks {
    /** Some of [permissions] were refused; [neverAskAgain] when the system will not ask again. */
    fun onDenied(permissions: List<String>, neverAskAgain: Boolean) {}

    /** [permissions] are held; [all] when every one asked for is. */
    fun onGranted(permissions: List<String>, all: Boolean) {}
}
