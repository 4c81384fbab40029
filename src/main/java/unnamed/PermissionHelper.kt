package unnamed

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.amap.api.location.AMapLocation

/** The tools' location: whether it may be read, and one fix (city, longitude, latitude) from the AMap client. */
object PermissionHelper {
    val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    fun hasLocationPermission(activity: Activity): Boolean = LOCATION_PERMISSIONS.any {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }

    /** Locates once: onSuccess gets the fix, its city and its longitude and latitude; onFailure when there is none. */
    fun requestLocationPermission(
        activity: Activity,
        onSuccess: (AMapLocation, String, String, String) -> Unit,
        onFailure: () -> Unit
    ) {
        if (!hasLocationPermission(activity)) {
            onFailure()
            return
        }
        val controller = LocationController()
        controller.initialize(activity.applicationContext)
        controller.setLocationListener { location ->
            if (location.errorCode == 0) {
                onSuccess(location, location.city, location.longitude.toString(), location.latitude.toString())
            } else {
                onFailure()
            }
        }
        controller.startLocation()
    }
}
