package unnamed

import android.os.Build

/** What the running system is: a "new OS" is Android 13 or later, whose settings rows show a " >" hint. */
object DeviceHelper {
    /**
     * TIRAMISU is API 33; anything older is not new.
     */
    fun isNewOs(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
