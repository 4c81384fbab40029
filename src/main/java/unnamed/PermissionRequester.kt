package unnamed

import androidx.fragment.app.Fragment
import com.permissionx.guolindev.b as PermissionX

/** Asks for the location permission from a screen: onGranted when either location permission is held afterwards. */
object PermissionRequester {
    fun requestPermission(fragment: Fragment, onDenied: () -> Unit = {}, onGranted: () -> Unit) {
        PermissionX.b(fragment.requireActivity()).b(*PermissionHelper.LOCATION_PERMISSIONS).f { _, granted, _ ->
            if (granted.isNotEmpty()) onGranted() else onDenied()
        }
    }
}
