package unnamed

import android.content.Context

/** dp to whole pixels at the context's density. */
object DensityUtil2 {
    /**
     * Takes (dp, context), the reverse of UiUtils.dp2px's order.
     */
    @JvmStatic
    fun dp2px(dp: Int, context: Context): Int = UiUtils.dp2px(context, dp.toFloat())
}
