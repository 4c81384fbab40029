package unnamed

import android.os.Environment
import android.os.StatFs
import java.util.Locale

/** The device's storage as shown on the home tab: used and total space of the data partition, e.g. "23.5GB/64.0GB". */
object StorageFormatter {
    private const val GB = 1024.0 * 1024.0 * 1024.0

    fun format(info: AppInfo): String {
        val stat = StatFs(Environment.getDataDirectory().path)
        val total = stat.totalBytes
        // Reserved blocks are not available, so they count as used.
        val used = total - stat.availableBytes
        // Locale.US keeps the decimal point a dot.
        return String.format(Locale.US, "%.1fGB/%.1fGB", used / GB, total / GB)
    }
}
