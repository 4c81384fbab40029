/*
 * Reports device memory as display strings from ActivityManager's memory snapshot. Each method
 * fetches the manager once and caches it, then refills one shared MemoryInfo before formatting, so
 * results reflect the moment of the call.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import java.math.BigDecimal

class MemoryMonitor {

    companion object {
        val instance : MemoryMonitor by lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED) { MemoryMonitor() }
    }

    /**
     * If no manager can be obtained, memoryInfo keeps its earlier values, zero at first.
     */
    private var activityManager: ActivityManager? = null
    private val memoryInfo = ActivityManager.MemoryInfo()


     fun getAvailableMemoryPercent(context: Context): String {
        if (activityManager == null) {
            activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        }
        activityManager?.getMemoryInfo(memoryInfo)
        Logger.info( ">>>availMem "+(memoryInfo.availMem)/1048576+"  totalMem "+ (memoryInfo.totalMem)/1048576+"   threshold "+(memoryInfo.threshold)/1048576);
        // Available over total as a whole percent, half rounded up: 3 GiB of 8 GiB gives 37.5,
        // shown as 38.
        return BigDecimal(memoryInfo.availMem.toDouble() / memoryInfo.totalMem.toDouble() * 100).setScale(0, BigDecimal.ROUND_HALF_UP).toString()
    }

     fun getAvailableMemoryGb(context: Context): String {
        if (activityManager == null) {
            activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        }
        activityManager?.getMemoryInfo(memoryInfo)
        // whole gigabytes (integer division), shown with one decimal place
        return BigDecimal(memoryInfo.availMem / (1024*1024*1024)).setScale(1).toString() +"G"
    }

     fun getTotalMemoryGb(context: Context): String {
        if (activityManager == null) {
            activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        }
        activityManager?.getMemoryInfo(memoryInfo)
        // Integer division drops the fraction before scaling, so 7.6 GiB total shows as 7.0G.
        return BigDecimal(memoryInfo.totalMem / (1024*1024*1024)).setScale(1).toString() +"G"
    }
}
