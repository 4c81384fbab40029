package unnamed

import android.os.Build

/** What kind of device this is. */
object DeviceFeatureChecker {
    /** A Xiaomi device, whose theme manager sets lock-screen wallpapers. */
    fun isMiui(): Boolean = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)
}
