package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Reads a date written in a pattern ("yyyy-MM-dd" unless told). */
object DateParser {
    /**
     * Text that doesn't fit the pattern throws ParseException from parse.
     */
    fun parse(text: String, pattern: String = "yyyy-MM-dd"): Date =
        SimpleDateFormat(pattern, Locale.CHINA).parse(text) ?: throw IllegalArgumentException("not a date: $text")
}
