package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.b as PermissionX

/** Runtime permissions of the tools screens: checks, and requests through PermissionX reporting to PermissionCallbacks. */
object PermissionHelper {

    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun request(activity: FragmentActivity): Request = Request(activity)

    /** Asks for the storage permissions on the activity it is handed. */
    fun getInstance(): (Activity) -> Unit = { activity ->
        (activity as? FragmentActivity)?.let {
            request(it).permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(object : PermissionCallbacks {})
        }
    }

    class Request(private val activity: FragmentActivity) {
        private val permissions = mutableListOf<String>()

        fun permission(vararg permission: String): Request {
            permissions.addAll(permission)
            return this
        }

        /** Asks for the permissions not yet held; denied ones count as "do not ask again" when the system gives no rationale. */
        fun callback(callbacks: PermissionCallbacks) {
            PermissionX.b(activity).b(*permissions.toTypedArray()).f { allGranted, granted, denied ->
                if (allGranted) {
                    callbacks.onPermissionGranted(granted, false)
                } else {
                    val doNotAskAgain = denied.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
                    callbacks.onPermissionDenied(denied, doNotAskAgain)
                }
            }
        }
    }
}
