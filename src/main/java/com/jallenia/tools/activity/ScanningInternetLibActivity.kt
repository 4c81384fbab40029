/*
 * Lists devices from the system's DHCP record for Wi-Fi, without any scanning. This device always
 * gets a row. The router gets a second row only when the record has a non-zero gateway. The rows
 * go to ScanningInternetAdapter together with the item layout, mode and colours from the extras.
 * The first onResume starts the ad chosen by "ad_type".
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Build
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.tools.R
import com.jallenia.tools.adapter.ScanningInternetAdapter
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.model.ScanningInternetModel
import unnamed.AdLoader
import unnamed.clickDelay
import java.net.InetAddress

/**
 * The devices on the Wi-Fi network that the system knows of: this device (marked with the explain text) and the
 * router (the gateway), listed with ScanningInternetAdapter in the item layout and mode the caller gives.
 */
class ScanningInternetLibActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /**
         * currentIcon defaults to icon. A null genericName or unknownName is stored as a null
         * extra, so the reads in initView fall back to their defaults.
         */
        fun startActivity(
            context: Context,
            @LayoutRes layoutResId: Int?,
            @LayoutRes itemLayoutRes: Int,
            adType: Int,
            darkID: Boolean,
            mode: Int,
            @DrawableRes icon: Int,
            @DrawableRes currentIcon: Int = icon,
            @ColorInt themeColor: Int,
            @ColorInt textColor: Int = Color.parseColor("#36383E"),
            genericName: String? = null,
            unknownName: String? = null,
            explainText: String
        ) {
            val intent = Intent(context, ScanningInternetLibActivity::class.java)
            layoutResId?.let { intent.putExtra("layoutResID", it) }
            intent.putExtra("itemLayoutRes", itemLayoutRes)
            intent.putExtra("ad_type", adType)
            intent.putExtra("darkID", darkID)
            intent.putExtra("mode", mode)
            intent.putExtra("icon", icon)
            intent.putExtra("currentIcon", currentIcon)
            intent.putExtra("textColor", textColor)
            intent.putExtra("genericName", genericName)
            intent.putExtra("unknownName", unknownName)
            // themeColor is always put here, so the #365EEC default in initView applies only to
            // intents built some other way.
            intent.putExtra("themeColor", themeColor)
            intent.putExtra("explainText", explainText)
            context.startActivity(intent)
        }
    }

    /**
     * A plain field that limits the ad to one per instance; a recreated activity starts from false
     * again.
     */
    private var adLaunched = false

    override fun getLayoutId() = R.layout.activity_scanning_internet_lib

    override fun initDataObserver() {}

    override fun initView() {
        findViewById<View>(R.id.iv_back)?.clickDelay { finish() }
        val icon = intent.getIntExtra("icon", 0)
        val devices = mutableListOf<ScanningInternetModel>()
        // dhcpInfo is read whether or not Wi-Fi is connected. The "?." covers a null record.
        val dhcp = (applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).dhcpInfo
        // When no unknownName is given, a missing address shows as an empty text.
        val unknown = intent.getStringExtra("unknownName") ?: ""
        devices.add(ScanningInternetModel(intent.getIntExtra("currentIcon", icon), dhcp?.ipAddress?.let { address(it) } ?: unknown, getString(R.string.speed_device_phone),
            Build.MODEL, intent.getStringExtra("explainText") ?: ""))
        // A gateway of 0 means the record names no router, and the list then holds only this
        // device.
        dhcp?.gateway?.takeIf { it != 0 }?.let {
            // The conversion reads the lowest byte first: 0x0101A8C0 becomes 192.168.1.1.
            devices.add(ScanningInternetModel(icon, address(it), getString(R.string.speed_device_router),
                intent.getStringExtra("genericName") ?: getString(R.string.speed_device_router), ""))
        }
        val list = findViewById<RecyclerView>(R.id.rv_devices)
        list.layoutManager = LinearLayoutManager(this)
        // The defaults apply only when the intent lacks these extras.
        list.adapter = ScanningInternetAdapter(
            devices, intent.getIntExtra("itemLayoutRes", R.layout.item_scanning_internet), intent.getIntExtra("mode", 0),
            intent.getIntExtra("themeColor", Color.parseColor("#365EEC")), intent.getIntExtra("textColor", Color.parseColor("#36383E"))
        )
    }

    /** An IPv4 address as the system's DHCP record holds it (lowest byte first), in dotted form. */
    private fun address(value: Int): String =
        InetAddress.getByAddress(byteArrayOf(value.toByte(), (value shr 8).toByte(), (value shr 16).toByte(), (value shr 24).toByte())).hostAddress ?: ""

    override fun onResume() {
        super.onResume()
        if (!adLaunched) {
            // ad_type 1 or 2 starts an ad, and any other value starts none.
            adLaunched = true
            when (intent.getIntExtra("ad_type", 0)) {
                1 -> AdLoader.startInterstitialAD(this)
                2 -> AdLoader.startRewardVideoAD(this)
            }
        }
    }
}
