/*
 * Reads the active network once, when the screen is built, and fills each field or falls back to
 * the "unknown" text. The Wi-Fi details and DHCP addresses are read from WifiManager only when the
 * active network has a Wi-Fi transport. On any other network, every Wi-Fi field shows "unknown".
 * The first onResume starts the ad chosen by the "ad_type" extra.
 */
package com.jallenia.tools.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import unnamed.AdLoader
import unnamed.clickDelay
import java.net.InetAddress

/**
 * The network page of the speed test: the kind of network, and for Wi-Fi its name, link speed and signal, the
 * device's address, the router's (gateway) and the DNS server, as the system reports them.
 */
class NetWorkLibActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /**
         * "layoutResID" is put only when given, so the base class otherwise falls back to
         * getLayoutId. "darkID" is read by the base for the status-bar icons, and "ad_type" is
         * read in onResume.
         */
        fun startActivity(context: Context, @LayoutRes layoutResId: Int? = null, adType: Int = 0, darkID: Boolean = false) {
            val intent = Intent(context, NetWorkLibActivity::class.java)
            layoutResId?.let { intent.putExtra("layoutResID", it) }
            intent.putExtra("ad_type", adType)
            intent.putExtra("darkID", darkID)
            context.startActivity(intent)
        }
    }

    /**
     * Keeps the ad to one per activity instance, so returning to the screen starts no new ad. It
     * is a plain field, so a recreated activity starts from false again.
     */
    private var adLaunched = false

    override fun getLayoutId() = R.layout.activity_network_lib

    override fun initDataObserver() {}

    /**
     * Silences lint's missing-permission check for the ConnectivityManager and WifiManager calls
     * below.
     */
    @SuppressLint("MissingPermission")
    override fun initView() {
        findViewById<View>(R.id.iv_back)?.clickDelay { finish() }
        val unknown = getString(R.string.speed_unknown)
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // caps is null when there is no active network, which selects the "no network" label
        // below.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork)
        // "== true" turns a null caps into false, so without a network no Wi-Fi details are read.
        val isWifi = caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        findViewById<TextView>(R.id.tv_network_type).text = getString(
            when {
                caps == null -> R.string.speed_no_network
                isWifi -> R.string.speed_network_wifi
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> R.string.speed_network_mobile
                else -> R.string.speed_network_other
            }
        )
        // The WifiManager comes from the application context rather than the activity.
        val wifi = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = if (isWifi) wifi.connectionInfo else null
        val dhcp = if (isWifi) wifi.dhcpInfo else null
        // The system reports the SSID wrapped in double quotes, so "\"Home\"" shows as Home. A
        // name without quotes passes through unchanged.
        findViewById<TextView>(R.id.tv_wifi_name).text = info?.ssid?.trim('"') ?: unknown
        findViewById<TextView>(R.id.tv_link_speed).text = info?.let { "${it.linkSpeed}Mbps" } ?: unknown
        findViewById<TextView>(R.id.tv_signal).text = info?.let { "${it.rssi}dBm" } ?: unknown
        // The DHCP fields are plain ints, so the value is always converted and only a missing dhcp
        // gives "unknown". For example, 0x0101A8C0 gives the bytes C0 A8 01 01, which reads as
        // 192.168.1.1. A zero shows as 0.0.0.0.
        findViewById<TextView>(R.id.tv_ip).text = dhcp?.ipAddress?.let { address(it) } ?: unknown
        findViewById<TextView>(R.id.tv_gateway).text = dhcp?.gateway?.let { address(it) } ?: unknown
        findViewById<TextView>(R.id.tv_dns).text = dhcp?.dns1?.let { address(it) } ?: unknown
    }

    /** An IPv4 address as the system's DHCP record holds it (lowest byte first), in dotted form. */
    private fun address(value: Int): String =
        InetAddress.getByAddress(byteArrayOf(value.toByte(), (value shr 8).toByte(), (value shr 16).toByte(), (value shr 24).toByte())).hostAddress ?: ""

    override fun onResume() {
        super.onResume()
        // The check runs once per instance. ad_type 1 or 2 starts an ad, and any other value
        // starts none.
        if (!adLaunched) {
            adLaunched = true
            when (intent.getIntExtra("ad_type", 0)) {
                1 -> AdLoader.startInterstitialAD(this)
                2 -> AdLoader.startRewardVideoAD(this)
            }
        }
    }
}
