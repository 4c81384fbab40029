/*
 * Converts dp to pixels with the system display density, rounding to nearest for positive values.
 */
package unnamed

import android.content.res.Resources

object DensityUtil {
    fun dpToPx(dp: Float): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }
}
