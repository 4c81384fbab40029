package unnamed

import com.didichuxing.doraemonkit.util.TimeUtils

/** Text forms of times for the red-packet screen. */
object FormatUtils {
    /** [millis] as a clock time, HH:mm:ss (the countdown to the cash's expiry). */
    fun formatTime(millis: Long): String = TimeUtils.millis2String(millis, "HH:mm:ss")

    /** The time now as a reward record writes it (yyyy-MM-dd HH:mm:ss). */
    fun randomName(): String = TimeUtils.getNowString()
}
