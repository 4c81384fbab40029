package unnamed

/** The outcome of a PermissionHelper request: the permissions granted, or those denied and whether the system will ask again. */
interface PermissionCallbacks {
    fun onPermissionGranted(permissions: List<String>, doNotAskAgain: Boolean) {}

    fun onPermissionDenied(permissions: List<String>, doNotAskAgain: Boolean) {}
}
