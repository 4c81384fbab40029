package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import androidx.appcompat.app.AlertDialog
import com.jallenia.tools.model.PermissionTypeEnum
import java.io.File
import java.net.Inet4Address
import java.net.NetworkInterface

/** The device's details as the device screens show them (system, CPU, storage, the IP address) and the dialogs about the phone-state permission. */
object DeviceInfo {

    /** The device's IPv4 address: Wi-Fi's, else the first non-loopback one; "未知" when there is none. */
    fun getIpAddress(context: Context): String {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        // 0 means no Wi-Fi address (off, unconnected or no service); the interfaces are searched
        // then.
        val ip = wifi?.connectionInfo?.ipAddress ?: 0
        // Example: 0x0101A8C0 gives 192.168.1.1.
        if (ip != 0) return intToIp(ip)
        // getNetworkInterfaces may throw or return null; both end in "未知" through runCatching.
        return runCatching {
            NetworkInterface.getNetworkInterfaces().toList().flatMap { it.inetAddresses.toList() }
                .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress
        }.getOrNull() ?: "未知"
    }

    /** An address as WifiManager gives it (little-endian int) in dotted form. */
    fun intToIp(ip: Int): String =
        "${ip and 0xFF}.${ip shr 8 and 0xFF}.${ip shr 16 and 0xFF}.${ip shr 24 and 0xFF}"

    /**
     * The user-visible release string, such as "13", not the API level.
     */
    fun getOsVersion(): String = "Android ${Build.VERSION.RELEASE}"

    /**
     * On Android, os.version is the Linux kernel release.
     */
    fun getKernelVersion(): String = System.getProperty("os.version") ?: "未知"

    /** The CPU's name from /proc/cpuinfo ("Hardware" or "model name"), else Build.HARDWARE. */
    fun getCpuModel(): String {
        // An unreadable /proc/cpuinfo counts as empty, so the Build.HARDWARE fallback applies.
        val line = runCatching { File("/proc/cpuinfo").readLines() }.getOrDefault(emptyList())
            .firstOrNull { it.startsWith("Hardware") || it.startsWith("model name") }
        // Takes the text after the first colon, trimmed; an empty value also falls back.
        return line?.substringAfter(':')?.trim()?.takeIf { it.isNotEmpty() } ?: Build.HARDWARE
    }

    /**
     * Counts the processors available to the VM at this moment.
     */
    fun getCpuCores(): String = "${Runtime.getRuntime().availableProcessors()}核"

    fun getTotalStorage(context: Context): String {
        // Only the data partition, where apps and their data live, is counted.
        val stat = StatFs(Environment.getDataDirectory().path)
        return Formatter.formatFileSize(context, stat.totalBytes)
    }

    fun getAvailableStorage(context: Context): String {
        val stat = StatFs(Environment.getDataDirectory().path)
        return Formatter.formatFileSize(context, stat.availableBytes)
    }

    /**
     * The most preferred ABI comes first, such as arm64-v8a.
     */
    fun getCpuArch(): String = Build.SUPPORTED_ABIS.firstOrNull() ?: "未知"

    fun getKernelArch(): String = System.getProperty("os.arch") ?: "未知"

    fun getDeviceName(): String = Build.MODEL

    fun getDeviceDetail(): String = "${Build.MANUFACTURER} ${Build.MODEL}，Android ${Build.VERSION.RELEASE}，${getCpuArch()}"

    /** Tells why the permission of type is asked for; the caller dismisses it when the request ends. */
    fun showPermissionDialog(activity: Activity, type: PermissionTypeEnum): Dialog {
        // The when must cover every PermissionTypeEnum value, so adding one fails to compile until
        // its message is added here.
        val message = when (type) {
            PermissionTypeEnum.PHONE_STATUS -> "统计移动数据流量需要读取手机状态权限"
        }
        // Not cancelable, so only the caller's dismiss closes it.
        return AlertDialog.Builder(activity).setTitle("权限说明").setMessage(message).setCancelable(false).show()
    }

    /** The permission can only be granted in the app's settings now: asks the user to go there. */
    fun showSettingsPrompt(activity: Activity, onOpenSettings: () -> Unit, onCancel: () -> Unit): Dialog =
        AlertDialog.Builder(activity)
            .setTitle("权限被拒绝")
            .setMessage("请在设置中开启读取手机状态权限")
            .setPositiveButton("去设置") { _, _ -> onOpenSettings() }
            .setNegativeButton("取消") { _, _ -> onCancel() }
            .setCancelable(false)
            .show()
}
