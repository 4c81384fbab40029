package unnamed

import java.math.BigDecimal
import java.math.RoundingMode

/** A gauge reading as text: one decimal at most, without trailing zeros ("12.5", "40"). */
object NumberFormatUtil {
    /**
     * Built from the double: 12.25f rounds to "12.3", and 40.0f prints as "40", not "4E+1".
     */
    @JvmStatic
    fun format(value: Float): String =
        BigDecimal(value.toDouble()).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}
