package unnamed

import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.b as PermissionX

/** Asks for runtime permissions through PermissionX: of(activity).permissions(...).request { granted, denied, permanentlyDenied -> }. */
class PermissionRequester private constructor(private val activity: FragmentActivity) {
    private val permissions = mutableListOf<String>()

    companion object {
        fun of(activity: FragmentActivity): PermissionRequester = PermissionRequester(activity)
    }

    fun permissions(vararg permission: String): PermissionRequester {
        permissions.addAll(permission)
        return this
    }

    /** granted: all were granted; then the denied ones, and those the system will not ask for again. */
    fun request(callback: (granted: Boolean, denied: List<String>, permanentlyDenied: List<String>) -> Unit) {
        PermissionX.b(activity).b(*permissions.toTypedArray()).f { allGranted, _, denied ->
            callback(allGranted, denied, denied.filterNot {
                androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
            })
        }
    }
}
