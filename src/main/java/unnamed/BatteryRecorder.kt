package unnamed

import com.didichuxing.doraemonkit.util.BatteryUtils

/** Records each battery reading: the last level and the time it was read, in the key-value store. */
class BatteryRecorder private constructor() {

    /**
     * Overwrites the previous reading, so only the latest level and its wall-clock time in
     * milliseconds are kept.
     */
    fun record(status: BatteryUtils.Status) {
        KeyValueStore.put("battery_last_level", status.level)
        KeyValueStore.put("battery_last_time", System.currentTimeMillis())
    }

    companion object {
        private val instance = BatteryRecorder()

        fun getInstance(): BatteryRecorder = instance
    }
}
