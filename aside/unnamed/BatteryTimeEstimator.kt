/*
 * Estimates remaining screen-on use time, or remaining charge time, from the sticky battery
 * broadcast and from power figures read by reflection. The first access to batteryConfig runs
 * loadBatteryConfig once and keeps capacity, screen-on draw and running draw for the life of the
 * process. getActiveUseTime reads the plug state and level through getBatteryStatus. When the
 * device is charging and includeCharge is set, it hands the intent to getChargeTime instead. Fixed
 * defaults replace profile values that are missing, that fail or that are below one.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_BATTERY_CHANGED
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.BatteryManager.EXTRA_LEVEL
import android.os.BatteryManager.EXTRA_PLUGGED
import android.os.BatteryManager.EXTRA_SCALE
import java.lang.reflect.Field

object BatteryTimeEstimator {

    private val TAG = "SQBatteryManagerImpl"

    /**
     * Built as (capacity, screen-on draw, running draw), so component1 and component2 below are
     * capacity and screen-on draw.
     */
    private val batteryConfig: BatteryConfig<Double, Double, Double> by lazy { loadBatteryConfig() }

    private fun getBatteryStatus(): Pair<Boolean, Intent> {
        val context = AppContextHolder.context
        val ifilter = IntentFilter(ACTION_BATTERY_CHANGED)
        // A null receiver registers nothing and returns the last sticky ACTION_BATTERY_CHANGED
        // intent, or null if there is none.
        val batteryStatus = context.registerReceiver(null, ifilter)
        val isCharging = (batteryStatus?.getIntExtra(EXTRA_PLUGGED, 0) ?: 0) != 0
        // An empty Intent makes the callers' getIntExtra defaults apply, so level 50 on scale 100
        // reads as 50% and not charging.
        return Pair(isCharging, batteryStatus ?: Intent())
    }

    private fun getCpuActivePower(powerProfileClass: Class<*>, powerProfileInst: Any): Double {
        var fieldArrayPower: Field? = null
        try {
            // Each field name is tried in turn; if neither exists, the code goes straight to the
            // device-class fallbacks.
            fieldArrayPower = powerProfileClass.getDeclaredField("sPowerArrayMap")
        } catch (e: NoSuchFieldException) {
            try {
                fieldArrayPower = powerProfileClass.getDeclaredField("sPowerMap")
            } catch (e: NoSuchFieldException) {
                // neither field exists on this platform version
            }
        }
        if (fieldArrayPower != null) {
            fieldArrayPower.isAccessible = true
            val powerMap = fieldArrayPower.get(powerProfileInst) as? Map<*, *>
            var arrayPower = powerMap?.get("cpu.active.cluster0") as? Array<*>
            if (arrayPower == null) arrayPower = powerMap?.get("cpu.active.cluster") as? Array<*>
            if (arrayPower != null) {
                // The and binds tighter than ==, so this tests for an even size. Size 5 gives
                // indices 1 and 2. Size 4 gives maxIndex 2, the same index used for upper.
                val maxIndex = if (0x1 and arrayPower.size == 0) arrayPower.size / 2 else {
                    if (arrayPower.size / 2 - 1 < 0) 0 else arrayPower.size / 2 - 1
                }
                // average of the two middle entries of the cluster's power table
                val lowerPower = (arrayPower[maxIndex] as? Double) ?: 0.0
                val upperPower = (arrayPower[arrayPower.size / 2] as? Double) ?: 0.0
                val averagePower = (lowerPower + upperPower) / 2.0
                // Entries that are not Double count as 0.0, and a non-positive average falls
                // through to the fixed figures.
                if (averagePower > 0.0) return averagePower
            }
        }
        // The checks run in order and the first match wins; 50.0 is used when no class matches.
        return if (DeviceClassifier.usesHighCpuPower()) 80.0
        else if (DeviceClassifier.usesRaisedCpuPower()) 74.0
        else if (DeviceClassifier.usesLowCpuPower()) 49.0
        else if (DeviceClassifier.usesMediumCpuPower()) 64.0
        else 50.0
    }

    private fun loadBatteryConfig(): BatteryConfig<Double, Double, Double> {
        val context = AppContextHolder.context
        // BATTERY_PROPERTY_CAPACITY is a remaining percentage, not mAh, so a fixed mAh default is
        // used; any positive profile capacity below replaces it.
        var batteryCapacity = 4000.0
        var deviceScreenOnPowerConsumption = 150.0
        var deviceRunningPowerLoss: Double
        try {
            // If the class or a method is missing, or a result is not a Double, control jumps to
            // the catch. Any capacity or screen-on value already set by then is kept.
            val powerProfileClass = Class.forName("com.android.internal.os.PowerProfile")
            val powerProfileInst = powerProfileClass.getConstructor(Context::class.java).newInstance(context)
            val batteryCapacityTemp = powerProfileClass.getMethod("getAveragePower", String::class.java)
                .invoke(powerProfileInst, "battery.capacity") as Double
            if (batteryCapacityTemp > 0) batteryCapacity = batteryCapacityTemp
            val screenOnPower = powerProfileClass.getMethod("getAveragePower", String::class.java)
                .invoke(powerProfileInst, "screen.on") as Double
            val cpuActivePower = getCpuActivePower(powerProfileClass, powerProfileInst)
            deviceScreenOnPowerConsumption = screenOnPower + cpuActivePower
            // toInt truncates, so any sum below 1 also falls back to 150.
            if (deviceScreenOnPowerConsumption.toInt() <= 0) deviceScreenOnPowerConsumption = 150.0
            val cpuIdleValue = powerProfileClass.getMethod("getAveragePower", String::class.java)
                .invoke(powerProfileInst, "cpu.idle") as Double
            val cpuIdle = if (cpuIdleValue.toInt() == 0) 5.0 else cpuIdleValue
            // This is the overload that takes an index, asked for element 0 of cpu.awake.
            val awakeVal = powerProfileClass.getMethod("getAveragePower", String::class.java, Int::class.javaPrimitiveType)
                .invoke(powerProfileInst, "cpu.awake", 0) as Double
            deviceRunningPowerLoss = cpuIdle + (if (awakeVal.toInt() == 0) 15.0 else awakeVal)
            val powerGap = Math.abs(deviceRunningPowerLoss - cpuActivePower)
            // Example: screen.on 100 plus cpu 64 gives 164; idle 5 plus awake 15 gives 20. The gap
            // is |20 - 64| = 44, below 164, so the running draw is 120. A gap of 164 or more would
            // give 164 / 1.3, about 126.
            deviceRunningPowerLoss = if (powerGap >= deviceScreenOnPowerConsumption) deviceScreenOnPowerConsumption / 1.3 else deviceScreenOnPowerConsumption - powerGap
            if (deviceRunningPowerLoss.toInt() <= 0) deviceRunningPowerLoss = 130.0
        } catch (e: Exception) {
            deviceRunningPowerLoss = 100.0
        }
        val config = BatteryConfig(batteryCapacity, deviceScreenOnPowerConsumption, deviceRunningPowerLoss)
        return config
    }

    fun getActiveUseTime(includeCharge: Boolean = true): Long {
        val (isCharging, batteryStatus) = getBatteryStatus()
        if (includeCharge && isCharging) {
            return getChargeTime(batteryStatus)
        }
        val currentLevel = batteryStatus.getIntExtra(EXTRA_LEVEL, 50)
        val batteryScale = batteryStatus.getIntExtra(EXTRA_SCALE, 100)
        val batteryPercentage = currentLevel.toDouble() / batteryScale
        // Capacity times the remaining fraction over the screen-on draw, times 60. Example: 4000 *
        // 0.5 * 60 / 150 = 800.
        return (batteryConfig.component1() * batteryPercentage * 60 / batteryConfig
            .component2()).toLong()
    }

    private fun getChargeTime(intent: Intent): Long {
        // A missing plug extra is treated as USB.
        val status = intent.getIntExtra(
            EXTRA_PLUGGED,
            BatteryManager.BATTERY_PLUGGED_USB
        )
        val currentLevel = intent.getIntExtra(EXTRA_LEVEL, 50)
        val batteryScale = intent.getIntExtra(EXTRA_SCALE, 100)
        val percentage = currentLevel.toDouble() / batteryScale.toDouble()
        val usbFactor: Double
        val acFactor: Double
        if (BatteryManager.BATTERY_PLUGGED_USB == status) {
            // The remaining fraction of capacity over 500 is scaled by 0.701 for USB and by 0.901
            // for any other source. Example: 4000 at 50% on USB gives 2.804, and 168 after the
            // factor of 60.
            usbFactor = (batteryConfig.component1()) * (1.0 - percentage) / 500 * 0.701
            acFactor = 60.0
        } else {
            usbFactor = batteryConfig.component1() * (1.0 - percentage) / 500 * 0.901
            acFactor = 60.0
        }
        // toLong truncates the fraction toward zero.
        return (usbFactor * acFactor).toLong()

    }
}
