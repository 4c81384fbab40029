package unnamed

import android.content.Context
import android.util.TypedValue

/** dp to whole pixels at the context's density. */
object DensityUtil2 {
    @JvmStatic
    fun dp2px(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}
