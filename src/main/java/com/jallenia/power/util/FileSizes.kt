package com.jallenia.power.util

import java.util.Locale

/** A byte count as the screens show it, in B, KB, MB or GB with [decimals] places: 0 → "0.00B", 1536 → "1.50KB". */
object FileSizes {
    private val units = arrayOf("B", "KB", "MB", "GB", "TB")

    fun formatSize(bytes: Long, decimals: Int = 2): String {
        var value = bytes.toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.${decimals}f%s", value, units[unit])
    }
}
