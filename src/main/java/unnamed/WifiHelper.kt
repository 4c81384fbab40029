package unnamed

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import androidx.fragment.app.FragmentActivity

/**
 * Checks that location permission, WiFi and GPS are ready before running a callback, and reads the
 * SSID of the connected network. ensureWifiReady runs agree at once when the permission is held
 * and both are on. Without the permission it shows an explanation dialog and requests the
 * permission, rechecking WiFi and GPS in the result callback. If WiFi or GPS is off, it shows a
 * toast instead. The WifiManager is looked up lazily through the shared application context.
 */
object WifiHelper {
    /**
     * Fetched on first use, so AppContextHolder.context must be set by then.
     */
    private val wifiManager by lazy {
        AppContextHolder.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }



    private fun requestLocationPermission(activity: FragmentActivity, agree:()->Unit) {
        // 显示权限说明弹窗
        val dialog = ConfirmDialogHelper.showPermissionDialog(activity)

        // 请求权限
        PermissionRequester.with(activity)
            .permission(android.Manifest.permission.ACCESS_FINE_LOCATION)
            .request { allGranted, grantedList, deniedList ->
                dialog.dismiss()

                // On denial, only the explanation dialog is closed; agree is not called and no
                // toast is shown.
                if (allGranted) {
                    // 权限已授予，检查WiFi和GPS状态
                    if (NetworkStatus.isWifiConnected() && GpsStatus.isGpsEnabled()) {
                        agree()
                    } else {
                        ToastUtils2.showToast("请检查WiFi、GPS是否打开")
                    }
                }
            }
    }


    /**
     * 获取WiFi SSID（不含引号）
     */
    fun getSsid(): String {
        if (!NetworkStatus.isWifiConnected()) {
            // Without a WiFi connection the result is an empty string.
            return ""
        }

        val ssid = wifiManager.connectionInfo.ssid
        // The SSID comes wrapped in double quotes, so "Home" with quotes becomes Home.
        val filter = ssid.replace("\"", "")

        // Android reports this placeholder when the real name is withheld, for example without
        // location permission.
        return if (filter == "<unknown ssid>") {
            "未知网络"
        } else {
            filter
        }
    }



    /**
     * 获取当前连接的WiFi信息
     */
    fun getConnectionInfo2():WifiInfo = wifiManager.connectionInfo







    /**
     * 确保WiFi环境就绪（权限 + WiFi + GPS）
     */
    fun ensureWifiReady(activity: FragmentActivity, agree:()->Unit) {
        // 不允许读取详细信息，则先申请定位权限
        if (!PermissionRequester.isGranted(
                activity,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            // Returns at once; agree runs later from the permission callback, if at all.
            requestLocationPermission(activity,agree)
            return
        }

        if (!NetworkStatus.isWifiConnected() || !GpsStatus.isGpsEnabled()) {
            ToastUtils2.showToast("请检查WiFi、GPS是否打开")
            return
        }

        // Reached only when the permission is held and both WiFi and GPS are on.
        agree()
    }

}
