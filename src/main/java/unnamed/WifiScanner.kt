package unnamed

import android.content.Context
import android.net.wifi.WifiManager
import com.jallenia.tools.model.NetWorkWifiBean

/** Reads the connected Wi-Fi: its name and signal strength. */
object WifiScanner {
    /** The connected Wi-Fi's name and RSSI (dBm), or null while Wi-Fi is off. */
    fun fetchWifiInfo(context: Context): NetWorkWifiBean? {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return null
        if (!wifi.isWifiEnabled) return null
        val info = wifi.connectionInfo ?: return null
        // The SSID comes in double quotes when it is UTF-8 text, so the quotes are stripped.
        return NetWorkWifiBean(info.ssid.orEmpty().replace("\"", ""), info.rssi)
    }
}
