/*
 * Spaces paragraphs within a span apart by growing the descent of their lines; the text must be
 * Spanned, or the cast throws.
 */
package unnamed

import android.graphics.Paint
import android.text.Spanned
import android.text.style.LineHeightSpan

class LineHeightPaddingSpan(private val mPadding: Int) : LineHeightSpan {
    // Adds padding below the lines of the span, but not below its last line
    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt
    ) {
        val spanStart = (text as Spanned?)!!.getSpanStart(this)
        val spanEnd = text.getSpanEnd(this)
        // Padding is added only to the span's first line or to a line right after a newline, never
        // to a wrapped continuation.
        if (spanstartv == v) {
            fm.descent += mPadding
        } else if (text[start - 1] == '\n') {
            fm.descent += mPadding
        }
        // With padding 6, a last paragraph line nets 6 − 6 = 0.
        if (end == spanEnd || end - 1 == spanEnd) {
            fm.descent -= mPadding
        }
    }
}
