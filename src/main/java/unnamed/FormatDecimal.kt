package unnamed

import java.util.Locale

/**
 * A reading in thousandths (millivolts, say) as a decimal of whole units with [digits] decimals: ("4123", 3) gives
 * "4.123". A value that is not a number comes back as it is.
 */
fun formatDecimal(value: String, digits: Int): String {
    val number = value.trim().toDoubleOrNull() ?: return value
    // Locale.US keeps a dot as the separator; ("3700", 3) gives "3.700".
    return String.format(Locale.US, "%.${digits}f", number / Math.pow(10.0, digits.toDouble()))
}
