package unnamed

/** Dimension conversions of the tools screens, in whole pixels (pending/unnamed/DimenUtil.kt's functions are the file facade of the same name: drop its @file:JvmName when it joins). */
object DimenUtil {
    fun dp2px(dp: Int): Int = DensityUtil.dpToPx(dp.toFloat())

    fun dpToPx(dp: Int): Int = DensityUtil.dpToPx(dp.toFloat())
}
