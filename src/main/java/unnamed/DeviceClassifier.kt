package unnamed

import com.didichuxing.doraemonkit.util.m0

/**
 * Device checks that pick a CPU power figure when the platform's power profile gives none; the same checks
 * SQBatteryManagerImpl makes through DoKit's m0.
 */
object DeviceClassifier {
    fun usesHighCpuPower(): Boolean = m0.i()
    fun usesRaisedCpuPower(): Boolean = m0.j()
    fun usesLowCpuPower(): Boolean = m0.k()
    fun usesMediumCpuPower(): Boolean = m0.n()
}
