package unnamed

import java.util.Calendar

/** Today's year, month (1-12) and day of the month. */
object DateParts {
    fun year(): Int = Calendar.getInstance().get(Calendar.YEAR)

    /**
     * Calendar.MONTH counts from 0 for January, hence the + 1.
     */
    fun month(): Int = Calendar.getInstance().get(Calendar.MONTH) + 1

    fun day(): Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
}
