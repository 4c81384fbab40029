package unnamed

import java.util.Calendar

/** Times of day for the weather screens. */
object TimeHelper {
    /** The hourly forecast's labels (one every three hours from midnight) and the hour now. */
    object TimeLabels {
        val labelArray = arrayOf("00:00", "03:00", "06:00", "09:00", "12:00", "15:00", "18:00", "21:00")
        /**
         * Matches labelArray entry for entry; hour h falls in slot h / 3, so 14 gives "12时".
         */
        val labelList = listOf("0时", "3时", "6时", "9时", "12时", "15时", "18时", "21时")

        /** The hour of the day (0-23) offsetHours from now. */
        fun getHour(offsetHours: Int): Int =
            Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, offsetHours) }.get(Calendar.HOUR_OF_DAY)
    }
}
