package unnamed

import android.Manifest
import android.app.Activity
import com.amap.api.location.AMapLocation
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.jallenia.power.util.CommonUtil
import com.permissionx.guolindev.PermissionX
import java.util.concurrent.atomic.AtomicInteger

/**
 * Asks for permissions that are granted on a system settings page (usage access, modify system settings, notification
 * access, ...): reports at once when they are held, else opens the page and reports when the user comes back.
 */
class PermissionHelper private constructor(private val context: Context) {
    /**
     * Kept in the order added. A duplicate is checked and reported twice.
     */
    private val permissions = mutableListOf<String>()

    fun permission(permission: String): PermissionHelper {
        permissions.add(permission)
        return this
    }

    /** Requests and reports (the list of those held, whether all are) to [result]. */
    fun onResult(result: (MutableList<String>?, Boolean) -> Unit) = request(object : PermissionCallbacks {
        // The result gets the held list, with true only when nothing is missing.
        override fun onGranted(permissions: List<String>, all: Boolean) = result(permissions.toMutableList(), all)
        // The list is rebuilt from the permissions still held, so the refused list passed in is
        // not what result receives.
        override fun onDenied(permissions: List<String>, neverAskAgain: Boolean) =
            result(this@PermissionHelper.permissions.filter { isGranted(it) }.toMutableList(), false)
    })

    fun request(callback: PermissionCallbacks) {
        // Settings-page grants cannot come from a dialog, so what is missing is worked out before
        // any page opens.
        val missing = permissions.filterNot { isGranted(it) }
        val activity = context as? FragmentActivity
        // Without a live FragmentActivity no page can be opened, so the current state is reported
        // at once. When nothing is missing that is a full grant.
        if (missing.isEmpty() || activity == null || activity.isFinishing) {
            report(callback)
            return
        }
        // The array lets the result callback reach the launcher while it is still being
        // registered.
        val launcher = arrayOfNulls<ActivityResultLauncher<Intent>>(1)
        // Registered without a lifecycle owner, so it is unregistered by hand. The counter gives
        // each request its own key, so two open requests do not replace each other's callback.
        launcher[0] = activity.activityResultRegistry.register(
            "permission-helper-" + KEYS.incrementAndGet(), ActivityResultContracts.StartActivityForResult()
        ) {
            // Unregisters on the first result, so the registry does not keep this callback.
            launcher[0]?.unregister()
            // The result code is ignored; every permission is checked again on return.
            report(callback)
        }
        // Only the first missing permission's page opens. The others are reported as denied unless
        // they were granted meanwhile.
        launcher[0]?.launch(settingsIntent(missing[0]))
    }

    private fun report(callback: PermissionCallbacks) {
        val granted = permissions.filter { isGranted(it) }
        // Set difference removes every copy of a granted permission.
        val denied = permissions - granted.toSet()
        // neverAskAgain is always false here.
        if (denied.isEmpty()) callback.onGranted(granted, true) else callback.onDenied(denied, false)
    }

    /**
     * Settings-page permissions are granted outside the runtime dialog, so each is checked through
     * the state its page changes. Only other names go through checkSelfPermission.
     */
    private fun isGranted(permission: String): Boolean = when (permission) {
        Manifest.permission.PACKAGE_USAGE_STATS -> CommonUtil.checkUsagePermission()
        Manifest.permission.WRITE_SETTINGS -> Settings.System.canWrite(context)
        Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE -> CommonUtil.notificationListenerEnable(context)
        // A name that is no platform permission, matched by its string alone.
        NOTIFICATION_SERVICE -> NotificationManagerCompat.from(context).areNotificationsEnabled()
        else -> ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    private fun settingsIntent(permission: String): Intent {
        // Pages that take a package get this app's package Uri, so they open on this app.
        val packageUri = Uri.parse("package:" + context.packageName)
        return when (permission) {
            // Usage access is given no package, so it opens the list of apps.
            Manifest.permission.PACKAGE_USAGE_STATS -> Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            Manifest.permission.WRITE_SETTINGS -> Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri)
            Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE -> Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            NOTIFICATION_SERVICE -> Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            else -> Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri)
        }
    }

    companion object {
        /**
         * Shared by every helper, so keys stay unique within the process.
         */
        private val KEYS = AtomicInteger()

        /** Showing notifications (the name XXPermissions gives it): granted while the app's notifications are on. */
        const val NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE"

        /**
         * Same as request(context).
         */
        fun from(context: Context): PermissionHelper = PermissionHelper(context)

        /**
         * Checks runtime permissions only; settings-page permissions need isGranted.
         */
        fun hasPermission(context: Context, permission: String): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        /** Runtime permissions asked through PermissionX, reported to onPermissionGranted / onPermissionDenied. */
        fun request(activity: FragmentActivity): Request = Request(activity)

        /** Runs agree once the location permission is held and Wi-Fi and GPS are on ([WifiHelper.ensureWifiReady]). */
        fun requestPermission(activity: FragmentActivity, agree: () -> Unit) = WifiHelper.ensureWifiReady(activity, agree)

        /** Asks for the storage permissions on the activity it is handed. */
        fun getInstance(): (Activity) -> Unit = { activity ->
            (activity as? FragmentActivity)?.let {
                // A context that is not a FragmentActivity gets nothing asked. The empty callback
                // ignores the outcome.
                request(it).permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(object : PermissionCallbacks {})
            }
        }

        /** The tools' location permissions. */
        val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        /**
         * Either permission is enough, so coarse location alone passes.
         */
        fun hasLocationPermission(activity: Activity): Boolean = LOCATION_PERMISSIONS.any {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }

        /** Locates once: onSuccess gets the fix, its city and its longitude and latitude; onFailure when there is none. */
        fun requestLocationPermission(
            activity: Activity,
            onSuccess: (AMapLocation, String, String, String) -> Unit,
            onFailure: () -> Unit
        ) {
            // Does not ask for the permission; without it the call fails at once.
            if (!hasLocationPermission(activity)) {
                onFailure()
                return
            }
            val controller = LocationController()
            controller.initialize(activity.applicationContext)
            controller.setLocationListener { location ->
                if (location.errorCode == 0) {
                    // Coordinates go out as Double.toString text, for example "116.397128".
                    onSuccess(location, location.city, location.longitude.toString(), location.latitude.toString())
                } else {
                    onFailure()
                }
            }
            controller.startLocation()
        }

        /**
         * Same as from(context).
         */
        fun request(context: Context): PermissionHelper = PermissionHelper(context)

        /**
         * Builds a throwaway helper to reuse its per-permission checks, including the
         * settings-page ones.
         */
        fun isGranted(context: Context, permission: String): Boolean = PermissionHelper(context).isGranted(permission)

        /** Whether every permission of every group is held (PermissionChecker's check). */
        fun checkPermissions(context: Context, groups: Array<Array<String>>): Boolean = groups.all { it.all { p -> isGranted(context, p) } }
    }

    /**
     * Runtime permissions only; PermissionX shows the system dialogs.
     */
    class Request(private val activity: FragmentActivity) {
        private val permissions = mutableListOf<String>()

        /**
         * Duplicates are kept and passed to PermissionX as given.
         */
        fun permission(vararg permission: String): Request {
            permissions.addAll(permission)
            return this
        }

        /** The same request reported as (granted permissions, all granted), as [PermissionHelper.onResult] does. */
        fun onResult(result: (MutableList<String>?, Boolean) -> Unit) =
            permissions.fold(from(activity)) { helper, permission -> helper.permission(permission) }.onResult(result)

        /** Asks for the permissions not yet held; denied ones count as "do not ask again" when the system gives no rationale. */
        fun callback(callbacks: PermissionCallbacks) {
            PermissionX.init(activity).permissions(*permissions.toTypedArray()).request { allGranted, granted, denied ->
                if (allGranted) {
                    // doNotAskAgain is always false on a full grant.
                    callbacks.onPermissionGranted(granted, false)
                } else {
                    // Checked after the dialog. It is true only when no refused permission has a
                    // rationale. With two refused and one still askable, it is false.
                    val doNotAskAgain = denied.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
                    callbacks.onPermissionDenied(denied, doNotAskAgain)
                }
            }
        }
    }
}
