/*
 * Reports whether a network connection is up, using a ConnectivityManager fetched lazily from the
 * app context on first use.
 */
package unnamed

import android.Manifest
import android.content.Context.CONNECTIVITY_SERVICE
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.annotation.RequiresPermission

//网络状态
object NetworkStateChecker {
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private fun activeNetworkInfo(): NetworkInfo? {
        return connectivityManager.activeNetworkInfo
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun isNetworkAvailable() = activeNetworkInfo()?.isConnected == true

    private val connectivityManager by lazy {
        AppContextHolder.getContext().getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
    }
}
