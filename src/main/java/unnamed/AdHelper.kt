package unnamed

import android.content.Context

/** The image grid's cell styles: labels in brackets, square cells, fixed-height cells. This build uses the plain style. */
object AdHelper {
    /**
     * All three are false, so the grid always uses the plain cell style.
     */
    fun isBracketStyle(context: Context): Boolean = false

    fun isSquareStyle(context: Context): Boolean = false

    fun isFixedHeightStyle(context: Context): Boolean = false
}
