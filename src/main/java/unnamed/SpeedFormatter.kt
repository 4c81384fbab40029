package unnamed

import java.math.BigDecimal
import java.math.RoundingMode

/** A rate in bytes per second as text in B, KB, MB or GB (1024 steps), with scale decimals. */
object SpeedFormatter {
    private val units = arrayOf("B", "KB", "MB", "GB")

    fun format(bytesPerSecond: Long, scale: Int): String {
        var value = BigDecimal(bytesPerSecond)
        var unit = 0
        // Stops at GB, so larger rates stay in GB. 1536 with scale 2 gives "1.50KB".
        while (value >= BigDecimal(1024) && unit < units.size - 1) {
            value = value.divide(BigDecimal(1024), 10, RoundingMode.HALF_UP)
            unit++
        }
        return value.setScale(scale, RoundingMode.HALF_UP).toPlainString() + units[unit]
    }
}
