/*
 * Wraps an AMap location client. initialize must run first, because it builds the lateinit client
 * and options that setLocationListener and startLocation use, and those calls throw before it.
 */
package unnamed

import android.content.Context
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener

internal class LocationController {
  private lateinit var locationClient: AMapLocationClient
  private lateinit var locationOption: AMapLocationClientOption

  fun setLocationListener(listener: AMapLocationListener) {
    locationClient.setLocationListener(listener)
  }

  fun initialize(appContext: Context) {
    locationClient = AMapLocationClient(appContext)
    locationOption = createLocationOption()
    locationClient.setLocationOption(locationOption)
  }

  fun startLocation() {
    locationClient.startLocation()
  }

  private fun createLocationOption(): AMapLocationClientOption {
    // The options ask for a single high-accuracy fix, the latest available, with an address, a
    // 30-second HTTP timeout and cached results allowed.
    with(AMapLocationClientOption()) {
      locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
      isGpsFirst = false
      httpTimeOut = 30000
      interval = 2000
      isNeedAddress = true
      isOnceLocation = true
      isOnceLocationLatest = true
      // This setter is called on the class, so it sets the protocol class-wide, not only on this
      // option object.
      AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)
      isSensorEnable = true
      isWifiScan = true
      isLocationCacheEnable = true
      setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT)
      return this
    }
  }
}
