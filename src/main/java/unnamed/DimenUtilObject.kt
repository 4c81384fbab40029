package unnamed

import android.content.res.Resources
import android.util.TypedValue

/** Dimension conversions for the tools screens: [dp2px] (also [dp]) turns dp into whole pixels at the screen's density; [dpToPx] and [spToPx] are the file DimenUtil.kt's dpToPxInt and spToPxInt. */
object DimenUtil {
    /**
     * Resources.getSystem() needs no context but misses any app-level density change. toInt
     * truncates, so 1.5 dp at density 3 (4.5) gives 4 px.
     */
    fun dp2px(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()

    fun dp2px(dp: Int): Int = dp2px(dp.toFloat())

    fun dp(dp: Int): Int = dp2px(dp.toFloat())

    /** dp in pixels, unrounded (text sizes, paddings drawn on a canvas). */
    fun dp(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    /**
     * dpToPxInt and spToPxInt are top-level functions of DimenUtil.kt, not members.
     */
    fun dpToPx(dp: Int): Int = dpToPxInt(dp)

    fun spToPx(sp: Int): Int = spToPxInt(sp)
}

/** This many dp in whole pixels ([DimenUtil.dp]). */
val Int.dp: Int get() = DimenUtil.dp(this)

/** This many dp in whole pixels at [context]'s density, e.g. `20.dp(context)`. */
fun Int.dp(context: android.content.Context): Int = UiUtils.dp2px(context, toFloat())
