/*
 * Converts dp and sp values to pixels through TypedValue.applyDimension. The dp functions read the
 * system-wide Resources.getSystem() metrics. The sp function reads the app's resources through
 * displayMetrics2, so its result also follows the user's font scale.
 */
package unnamed

import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import unnamed.AppContextHolder as Tools

/*
 * 常用数值工具类
 */

/**
 * 获取DisplayMetrics
 */
val displayMetrics2: DisplayMetrics
	get() = Tools.app.resources.getDisplayMetrics()

/**
 * <p>
 * dip转换成px
 */
fun dipToPx(dpValue: Float): Float
{
	return dpToPxFloat(dpValue)
}

fun dpToPxFloat(dp: Float): Float {
	val pxValue =
		TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
	return (pxValue)
}

/**
 * 将sp值转换成像素值
 *
 * @param spVal sp值
 * @return 像素值
 */
fun spToPxInt(spVal: Int): Int {
	val pxVal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal.toFloat(), displayMetrics2)
	// toInt truncates: at density 1.5 and font scale 1, 3 sp gives 4.5 and returns 4.
	return (pxVal.toInt())
}

/**
 * 将dp值转换成像素值
 *
 * @param dipVal dp值
 * @return 像素值
 */
fun dpToPxInt(dipVal: Int): Int {
	val pxVal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipVal.toFloat(), Resources.getSystem().displayMetrics)
	return (pxVal.toInt())
}
