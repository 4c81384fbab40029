/*
 * Keeps an in-memory list of daily charging records, mirrored in MMKV as Gson JSON. loadRecords
 * should run first to fill the list and the last-record time from storage. After that,
 * saveTodayRecord appends at most one record per local day and rewrites the whole stored list,
 * while the getters read the in-memory list.
 */
package unnamed

import com.jallenia.ad.util.MMKVUtil
import com.jallenia.power.model.ChargingRecordBean
import com.jallenia.power.model.ChargingRecordChildBean
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale

object ChargingRecordStore {

    private val records = ArrayList<ChargingRecordChildBean>()
    private var lastRecordTime: Long = 0L

    fun loadRecords() {
        val jsonString =
            MMKVUtil.get("KEY_CHARGING_RECORD", "") as String
        val lastTime =
            MMKVUtil.get("KEY_LAST_RECORD_TIME", 0L) as Long

        // An empty stored string leaves the current list as it is, but lastRecordTime is still
        // replaced.
        if (jsonString.isNotEmpty()) {
            val bean = Gson().fromJson(jsonString, ChargingRecordBean::class.java)
            records.clear()
            records.addAll(bean.data)
        }
        lastRecordTime = lastTime
    }

    /**
     * Returns the live list, not a copy, so callers' changes are written by the next save.
     */
    fun getRecords(): ArrayList<ChargingRecordChildBean> {
        return records
    }

    /**
     * Month is 1-based, matching the "M" pattern used when saving, so March is 3.
     */
    fun getRecordsForMonth(year: Int, month: Int): ArrayList<ChargingRecordChildBean> {
        val filteredRecords = ArrayList<ChargingRecordChildBean>()
        filteredRecords.addAll(records.filter { it.year == year && it.month == month })
        return filteredRecords
    }

    fun saveTodayRecord() {
        val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())
        val monthFormat = SimpleDateFormat("M", Locale.getDefault())
        val dayFormat = SimpleDateFormat("d", Locale.getDefault())
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        val year = yearFormat.format(System.currentTimeMillis()).toInt()
        val month = monthFormat.format(System.currentTimeMillis()).toInt()
        val day = dayFormat.format(System.currentTimeMillis()).toInt()
        // Formatting then parsing drops the time of day, giving the epoch millis of today's local
        // midnight. If parsing yields null, nothing is saved.
        val todayTime = dateFormat.parse(dateFormat.format(System.currentTimeMillis()))?.time ?: return

        // 检查今天是否已经保存过
        val isTodaySaved = records.any { it.midnightTime == todayTime }

        // Both checks must pass, so repeated calls on the same day add only one record.
        if (!isTodaySaved && lastRecordTime != todayTime) {
            val newRecord = ChargingRecordChildBean(
                day = day,
                month = month,
                year = year,
                midnightTime = todayTime
            )
            records.add(newRecord)
            lastRecordTime = todayTime

            // 保存到 MMKV
            val json = Gson().toJson(ChargingRecordBean(records))
            MMKVUtil.save("KEY_CHARGING_RECORD", json)
            MMKVUtil.save("KEY_LAST_RECORD_TIME", lastRecordTime)
        }
    }
}
