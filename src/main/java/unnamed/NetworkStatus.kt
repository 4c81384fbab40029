/*
 * Answers connectivity questions through system services taken from App.globalContext. The
 * ConnectivityManager comes from a lazy delegate backed by ConnectivityManagerProvider, and each
 * check reads the current active NetworkInfo afresh, so results are never cached. isWifiOn instead
 * fetches WifiManager on every call. The connectivity checks require ACCESS_NETWORK_STATE.
 */
package unnamed

import android.Manifest.permission.ACCESS_NETWORK_STATE
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.annotation.RequiresPermission
import com.jallenia.power.App

/**
 * 获取网络连接情况
 */
object NetworkStatus {
    private val connectivityManagerLazy = lazy(ConnectivityManagerProvider)

    private val connectivityManager: ConnectivityManager by connectivityManagerLazy

    @get:RequiresPermission(ACCESS_NETWORK_STATE)
    private val activeNetworkInfo
        get() = connectivityManager.activeNetworkInfo


    @RequiresPermission(ACCESS_NETWORK_STATE)
    fun isConnected() = activeNetworkInfo.let {
        // A null active network means there is no default network, so the answer is false.
        it != null && it.isConnected
    }

    @RequiresPermission(ACCESS_NETWORK_STATE)
    fun isWifiConnected() = activeNetworkInfo.let {
        // Connection state is not checked here, so an available Wi-Fi network that is still
        // connecting counts as true.
        it != null && it.isAvailable && it.type == ConnectivityManager.TYPE_WIFI
    }

    /** Whether a network is connected. */
    fun isNetworkAvailable() = isConnected()

    /** Whether the Wi-Fi radio is on. */
    fun isWifiOn() = (App.globalContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled

    /**
     * Supplies the initializer for connectivityManagerLazy; a failed cast would surface on first
     * access to connectivityManager.
     */
    private object ConnectivityManagerProvider : () -> ConnectivityManager {
        override fun invoke(): ConnectivityManager {
            return App.globalContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }

    }
}
