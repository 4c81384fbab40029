/*
 * Parses a string to Float only when it matches jvmStringRegex, and returns null on a mismatch or
 * a parse failure.
 */
package unnamed

internal open class StringNumberUtils : StringsBase() {
    companion object {

        @JvmStatic
        fun String.toFloatOrNull(): Float? {
            return try {
                if (jvmStringRegex.matches(this)) toFloat() else null
            } catch (e: NumberFormatException) {
                null
            }
        }
    }
}
