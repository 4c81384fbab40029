/*
 * Reports whether the device's active network is connected, reading it from ConnectivityManager;
 * callers need the ACCESS_NETWORK_STATE permission.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.annotation.RequiresPermission

object NetworkUtils2 {
    /**
     * 获取活动网络信息
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private fun getActiveNetworkInfo3(context: Context): NetworkInfo? {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo
    }

    /**
     * 判断网络是否连接
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun isNetworkConnected(context: Context): Boolean {
        val info = getActiveNetworkInfo3(context)
        // A null active network counts as not connected, the same as a network that exists but is
        // not connected.
        return info != null && info.isConnected
    }
}
