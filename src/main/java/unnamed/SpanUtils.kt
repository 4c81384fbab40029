package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/** Builds styled text from pieces: each piece may have its own colour and a tap action. */
object SpanUtils {
    /** One piece's style, set by the block that appends it. */
    class SpanStyle {
        /**
         * Null means no span of that kind is added.
         */
        internal var color: Int? = null
        internal var click: (() -> Unit)? = null

        fun setColor(color: Int) {
            this.color = color
        }

        fun setClick(action: () -> Unit) {
            click = action
        }
    }

    /** Styled text built by block on a [SpanScope]. */
    fun build(block: SpanScope.() -> Unit): CharSequence = span(block)

    /** Appends to scope a piece with text, styled by style. */
    fun append(scope: SpanScope, text: CharSequence, style: SpanScope.() -> Unit) {
        scope.textBuilder(text, style)
    }

    fun buildSpannable(block: (SpannableStringBuilder) -> Unit): SpannableStringBuilder =
        SpannableStringBuilder().also(block)

    /** Appends a group of pieces built by block. */
    fun appendGroup(builder: SpannableStringBuilder, block: (SpannableStringBuilder) -> Unit) {
        // Each group gets its own builder, and its spans come along when it is appended.
        builder.append(buildSpannable(block))
    }

    fun appendSpan(builder: SpannableStringBuilder, text: String, style: (SpanStyle) -> Unit) {
        val spanStyle = SpanStyle().also(style)
        // Taken before the append, so the spans cover only this text.
        val start = builder.length
        builder.append(text)
        // Taps reach the span only if the TextView uses a LinkMovementMethod.
        spanStyle.click?.let { action ->
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = action()
                override fun updateDrawState(ds: TextPaint) {
                    // super is not called, so the text gets neither an underline nor the link
                    // colour and keeps its own or the ForegroundColorSpan's colour.
                    ds.isUnderlineText = false
                }
            }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spanStyle.color?.let {
            builder.setSpan(ForegroundColorSpan(it), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
