package unnamed

import com.nlf.calendar.Solar

/** Converts a solar (Gregorian) date to its Chinese lunar date; a leap month is given by its month number. */
object DateConverter {
    /** A solar date: year, month (1-12), day. */
    class SourceDate(@JvmField val year: Int, @JvmField val month: Int, @JvmField val day: Int)

    /** A lunar date: year, month (1-12), day (1-30). */
    class ConvertedDate(@JvmField val year: Int, @JvmField val month: Int, @JvmField val day: Int)

    @JvmStatic
    fun convert(date: SourceDate): ConvertedDate {
        val lunar = Solar.fromYmd(date.year, date.month, date.day).lunar
        /**
         * abs turns a leap month's negative number into its month number, so a leap month reads
         * like the regular month of that number.
         */
        return ConvertedDate(lunar.year, Math.abs(lunar.month), lunar.day)
    }
}
