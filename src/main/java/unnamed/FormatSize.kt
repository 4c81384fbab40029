package unnamed

import java.util.Locale

/** A byte count in the largest fitting unit with [decimals] places: "0.0B", "512.0KB", "3.50MB", "1.2GB". */
fun formatSize(bytes: Long, decimals: Int): String {
    val units = listOf("B" to 1L, "KB" to (1L shl 10), "MB" to (1L shl 20), "GB" to (1L shl 30))
    // Picks the largest unit not above bytes, with B as the fallback for 0 and negatives; 1536
    // with 1 decimal gives "1.5KB".
    val (unit, size) = units.last { bytes >= it.second || it.second == 1L }
    return String.format(Locale.US, "%.${decimals}f%s", bytes.toDouble() / size, unit)
}
