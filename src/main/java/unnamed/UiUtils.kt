package unnamed

import android.content.Context
import android.util.TypedValue

/** dp and sp to whole pixels at the context's density, and an empty-text check (the line chart's helpers). */
object UiUtils {
    /**
     * toInt truncates: 1.5 dp at density 2.75 is 4.125, which gives 4 px.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    @JvmStatic
    fun sp2px(context: Context, sp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics).toInt()

    /**
     * True for null as well as for empty text.
     */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
