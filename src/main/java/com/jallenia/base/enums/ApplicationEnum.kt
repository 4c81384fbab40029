package com.jallenia.base.enums

import android.content.pm.PackageManager
import com.jallenia.power.App

/**
 * The vendor's per-app keys, looked up by package name. No real key ships: each is a setting, the app's manifest
 * meta-data (the WeChat app id under "wechat_app_id", the Umeng key under "umeng_app_key", the ad layer's client code
 * under "app_client"), empty when the manifest gives none.
 */
object ApplicationEnum {
    @JvmStatic
    fun getWechatAppId(packageName: String): String = metaData(packageName, "wechat_app_id")

    @JvmStatic
    fun getUmengKey(packageName: String): String = metaData(packageName, "umeng_app_key")

    @JvmStatic
    fun getAppClient(packageName: String): String = metaData(packageName, "app_client")

    /**
     * A missing package, a missing meta-data bundle and a missing key all give "". A value the
     * manifest stores as a number is not a String, so it also gives "".
     */
    private fun metaData(packageName: String, key: String): String = try {
        App.globalContext.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(key) ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}
