package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.jallenia.ad.config.AdConfig
import com.jallenia.power.App
import com.jallenia.power.BuildConfig
import com.qq.e.R

/** The application's identity: name, package key, the stored user token, the device id, channel and version. */
class AppInfo {
    val appName: String
        get() = App.globalContext.getString(R.string.app_name)
    val appKey: String = BuildConfig.APPLICATION_ID
    val token: String
        get() = KeyValueStore.get("token", "") as String
    val deviceId: String
        @SuppressLint("HardwareIds")
        get() = Settings.Secure.getString(App.globalContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun isDebugMode(): Boolean = BuildConfig.DEBUG

    fun getChannel(): String = VariantConfig.getChannel()

    fun getVersion(): String = BuildConfig.VERSION_NAME

    fun getAdConfig(context: Context): AdConfig = AdConfig(
        appName = context.getString(R.string.app_name),
        channel = getChannel(),
        version = getVersion(),
        isAgree = KeyValueStore.get("isAgreePolicy", false) as Boolean
    )

    /** The project id and client code the tools pages' H5 addresses carry: [ProjectConfig]'s. */
    companion object {
        fun projectId(): String = ProjectConfig.projectId

        fun appClient(): String = ProjectConfig.appClient
    }
}
