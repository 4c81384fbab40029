package unnamed

import android.content.Context

/** The battery's design capacity in mAh, from the system's power profile; 0 when it can't be read. */
object BatteryCapacity {
    fun getCapacity(context: Context): Int = try {
        // PowerProfile is a hidden platform class reached by reflection. A missing class or
        // method, or a non-Double result, falls to 0.
        val profile = Class.forName("com.android.internal.os.PowerProfile")
            .getConstructor(Context::class.java).newInstance(context)
        (profile.javaClass.getMethod("getBatteryCapacity").invoke(profile) as Double).toInt()
    } catch (e: Exception) {
        0
    }

    fun getBatteryCapacity(context: Context): Int = getCapacity(context)
}
