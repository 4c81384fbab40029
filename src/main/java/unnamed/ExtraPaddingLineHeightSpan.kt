/*
 * LineHeightSpan that adds extraTop above the first line of its span and extraBottom below the
 * last line. chooseHeight runs once per line. topPending records that the first line was raised,
 * so the next line, if it is a soft wrap, adds extraTop back.
 */
package unnamed

import android.graphics.Paint
import android.text.Spanned
import android.text.style.LineHeightSpan

class ExtraPaddingLineHeightSpan(private val extraTop: Int, private val extraBottom: Int) : LineHeightSpan {

    private var topPending = true

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt
    ) {
        // Text must be Spanned; a plain CharSequence throws ClassCastException.
        val spanned = text as Spanned
        val spanStart = spanned.getSpanStart(this)
        val spanEnd = spanned.getSpanEnd(this)

        // spanstartv equals v only on the line where the span begins.
        if (spanstartv == v) {
            // 首行
            fm.top -= extraTop
            fm.ascent -= extraTop
            topPending = true
        } else if (topPending && text[start - 1] != '\n') {
            // 软换行（而非硬换行）
            fm.top += extraTop
            fm.ascent += extraTop
            topPending = false
        } else {
            topPending = false
        }

        // Also accepts an end one past spanEnd, e.g. a span ending at 10 on a line ending at 11.
        if (end == spanEnd || end - 1 == spanEnd) {
            // 最后一行
            fm.descent += extraBottom
            fm.bottom += extraBottom
        }
    }
}
