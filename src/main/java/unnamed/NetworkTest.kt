package unnamed

import android.content.Context
import android.net.wifi.WifiManager
import java.math.BigDecimal
import java.math.RoundingMode

/** Network look-ups of the device screen: the Wi-Fi router's address and speeds in Mbps. */
object NetworkTest {

    /** The router found: [isFacility] when the Wi-Fi has a gateway, [ip] its address. */
    data class RouteResult(val isFacility: Boolean, val ip: String)

    /** Hands callback the Wi-Fi gateway (from DHCP), or an error when there is none. */
    fun getWifiRoute(context: Context, callback: (RouteResult, String?) -> Unit) {
        /**
         * The callback always runs once, on this thread and before returning, with either an
         * address or an error text.
         */
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        /**
         * 0 stands for no gateway: either there is no Wi-Fi service, no DHCP info, or no
         * connection.
         */
        val gateway = wifi?.dhcpInfo?.gateway ?: 0
        if (gateway != 0) {
            callback(RouteResult(true, DeviceInfo.intToIp(gateway)), null)
        } else {
            callback(RouteResult(false, ""), "未连接WiFi")
        }
    }

    /** Bytes per second as megabits per second, with scale decimals. */
    fun formatMbps(bytesPerSecond: Long, scale: Int): String =
        BigDecimal(bytesPerSecond * 8).divide(BigDecimal(1_000_000), scale, RoundingMode.HALF_UP).toPlainString()
}
