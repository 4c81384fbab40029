/*
 * Builds a PermissionRequest for an activity or fragment host by splitting permission names into
 * two insertion-ordered, duplicate-free sets: names found in DangerousPermissions.all() and all
 * the rest. Each constructor sets exactly one host and leaves the other null. The host also
 * supplies the app's target SDK, which, together with the device SDK, decides whether background
 * location moves to the normal set.
 */
package unnamed

import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class PermissionRequester2 {
    //fields
    private var activity: FragmentActivity? = null
    private var fragment: Fragment? = null

    //constructor
    constructor(activity: FragmentActivity) {
        this.activity = activity
    }

    constructor(fragment: Fragment) {
        this.fragment = fragment
    }

    //build
    fun buildRequestVarargs(vararg permissions: String?): PermissionRequest =
        buildRequest(mutableListOf(*permissions))

    fun buildRequest(permissions: MutableList<String?>): PermissionRequest {
        //常规权限，危险权限
        val normalPermissions = LinkedHashSet<String?>()
        val dangerousPermissions = LinkedHashSet<String?>()

        //系统和应用的目标版本
        val systemTargetVersion: Int = Build.VERSION.SDK_INT
        // Relies on a constructor having set one host; the fragment must be attached, since
        // requireContext throws otherwise.
        val appTargetVersion = if (null != activity) {
            activity!!.applicationInfo.targetSdkVersion
        } else {
            fragment!!.requireContext().applicationInfo.targetSdkVersion
        }

        //分离常规权限和危险权限
        for (permission in permissions) {
            //在危险权限列表，是危险权限
            if (DangerousPermissions.all().contains(permission)) {
                dangerousPermissions.add(permission)
                continue
            }

            //否则是常规权限
            normalPermissions.add(permission)
        }

        // on Android Q (29), or on Android R (30) with an app target below R, ACCESS_BACKGROUND_LOCATION goes with the normal permissions
        if (dangerousPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION") && (
                    systemTargetVersion == Build.VERSION_CODES.Q ||
                            (systemTargetVersion == Build.VERSION_CODES.R &&
                                    appTargetVersion < Build.VERSION_CODES.R)
                    )) {
            // Example: device SDK 30 with app target 29 moves it; device SDK 30 with target 30, or
            // device SDK 31, keeps it dangerous.
            dangerousPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION")
            normalPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION")
        }

        return PermissionRequest(activity, fragment, normalPermissions, dangerousPermissions)
    }
}
