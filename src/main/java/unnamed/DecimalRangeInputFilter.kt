/*
 * Accepts a keystroke only if the resulting text parses as a Float within the bounds, given in
 * either order. Returning null keeps the input, and an empty string rejects it.
 */
package unnamed

import android.text.InputFilter
import android.text.Spanned

class DecimalRangeInputFilter : InputFilter {
    private val min: Float
    private val max: Float

    /**
     * 这里定义最小值和最大值
     *
     * @param min
     * @param max
     */
    constructor(min: Float, max: Float) {
        this.min = min
        this.max = max
    }

    override fun filter(source: CharSequence, start: Int, end: Int,
                        dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        try {
            // 以小数点开头时补 0
            if (source == "." && dest.toString().isEmpty()) {
                return "0."
            }

            // 限制小数位数：小数点后已有4位时不再接受输入
            if (dest.toString().contains(".")) {
                val index = dest.toString().indexOf(".")
                val mlength = dest.toString().substring(index)
                // substring(index) includes the point, so length 5 means four decimals; e.g.
                // "1.2345" refuses any further character.
                if (mlength.length == 5) {
                    return ""
                }
            }
            // The candidate text appends source at the end of dest, whatever dstart and dend are.
            val input = (dest.toString() + source.toString()).toFloat()
            return if (inRange(min, max, input)) {
                null
            } else {
                ""
            }
        } catch (e: Exception) {
        }
        // Parse failures, such as a lone "-", fall through to here and reject the input.
        return ""
    }

    private fun inRange(a: Float, b: Float, c: Float): Boolean {
        return when {
            b > a -> c in a..b
            else -> c in b..a
        }
    }
}
