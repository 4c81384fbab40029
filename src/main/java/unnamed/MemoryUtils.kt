package unnamed

import android.app.ActivityManager
import android.content.Context
import com.jallenia.power.App

/** Memory in use, as a percentage text such as "45%", and the activity manager that frees it. */
object MemoryUtils {
    fun getUsedMemory(): String {
        val info = ActivityManager.MemoryInfo()
        (App.globalContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        // Guards the division below when the system reports no total.
        if (info.totalMem <= 0) return "0%"
        // Integer division rounds down: 3.9 GB used of 8 GB gives "48%".
        return "${(info.totalMem - info.availMem) * 100 / info.totalMem}%"
    }

    fun memoryPercentText(): String = getUsedMemory()

    fun activityManager(): ActivityManager = SystemServices.getActivityManager()
}
