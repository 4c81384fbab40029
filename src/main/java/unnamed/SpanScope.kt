package unnamed

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/**
 * Rich text built piece by piece (see StrBuilderKt): plain text, and child pieces whose text carries their own spans
 * (a colour), in the order appended; [build] gives the styled text.
 */
class SpanScope(private val parent: SpanScope? = null) {
    /** How spans are applied: their [Spanned] flags. */
    class Config(val flags: Int)

    /**
     * The appended text and children. The text below is this piece's own, and complete puts it in
     * front of them.
     */
    private val content = SpannableStringBuilder()
    private var text: CharSequence = ""
    private val spans = mutableListOf<Any>()
    private var config: Config? = null

    fun setConfig(config: Config) {
        this.config = config
    }

    fun setText(text: CharSequence) {
        this.text = text
    }

    fun foregroundColor(@ColorInt color: Int) = apply { spans.add(ForegroundColorSpan(color)) }

    fun append(text: CharSequence) = apply { content.append(text) }

    /**
     * Takes the child's text as it is built so far: complete the child first, or its own text and
     * spans are left out.
     */
    fun append(child: SpanScope) = apply { content.append(child.build()) }

    /** Ends this piece: its text goes before what was appended to it, and its spans cover the whole piece. */
    fun complete() {
        // Inserted at 0 so setText's text comes first; cleared so that a second complete adds
        // nothing twice.
        content.insert(0, text)
        text = ""
        // Each span covers everything appended before this call, children included.
        spans.forEach { content.setSpan(it, 0, content.length, flags()) }
        spans.clear()
    }

    /**
     * The live builder, not a copy: later appends change it.
     */
    fun build(): CharSequence = content

    /**
     * This piece's config first, then the nearest ancestor's, then SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    private fun flags(): Int = config?.flags ?: parent?.flags() ?: Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

    fun setTextColor(@ColorInt color: Int) = foregroundColor(color)

    /** The piece's text size in pixels. */
    fun setTextSize(px: Int) = apply { spans.add(AbsoluteSizeSpan(px)) }

    fun setFontSize(px: Int) = setTextSize(px)

    fun size(px: Int) = setTextSize(px)

    fun setColor(@ColorInt color: Int) = foregroundColor(color)

    fun color(@ColorInt color: Int) = foregroundColor(color)

    /** Appends a piece with text, styled by style (see [textBuilder]). */
    fun span(text: CharSequence, style: SpanScope.() -> Unit) = textBuilder(text, style)

    companion object {
        fun defaultConfig() = Config(Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/** Appends plain text to this piece. */
fun SpanScope.appendText(text: CharSequence) = append(text)

/** A colour written as "#RRGGBB" or "#AARRGGBB". */
@ColorInt
fun parseColorString(color: String): Int = Color.parseColor(color)

/** Styled text built by builder (see [spanScope]). */
fun span(builder: SpanScope.() -> Unit): CharSequence = spanScope(builder).build()

/** Styled text built by builder: [span] under the name the network pages use. */
fun build(builder: SpanScope.() -> Unit): CharSequence = span(builder)

/** Appends a piece with text, styled by style. */
fun SpanScope.appendSpan(text: CharSequence, style: SpanScope.() -> Unit) = textBuilder(text, style)
