package unnamed

import android.content.Context
import android.location.LocationManager
import com.jallenia.power.App

/** Whether the device's GPS location provider is on. */
object GpsStatus {
    /**
     * Only the GPS provider counts; network location alone reads false.
     */
    fun isGpsOn(): Boolean =
        (App.globalContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .isProviderEnabled(LocationManager.GPS_PROVIDER)

    fun isGpsEnabled(): Boolean = isGpsOn()
}
