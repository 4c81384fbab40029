package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.jallenia.ad.config.AdConfig
import com.jallenia.ad.config.FeedAdConfig
import com.jallenia.ad.config.FullAdConfig
import com.jallenia.ad.config.InterstitialAdConfig
import com.jallenia.ad.config.RewardVideoAdConfig
import com.jallenia.ad.config.SplashAdConfig
import com.jallenia.power.App
import com.jallenia.power.BuildConfig
import com.jallenia.power.ui.activity.FrontActivity
import com.jallenia.power.ui.activity.PowerSplashActivity
import com.qq.e.R

/** The application's identity: name, package key, the stored user token, the device id, channel and version. */
class AppInfo {
    val appName: String
        get() = App.globalContext.getString(R.string.app_name)
    val appKey: String = BuildConfig.APPLICATION_ID
    /**
     * Read on each access, so the latest stored token shows; empty when none is stored.
     */
    val token: String
        get() = KeyValueStore.get("token", "") as String
    val deviceId: String
        @SuppressLint("HardwareIds")
        get() = Settings.Secure.getString(App.globalContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun isDebugMode(): Boolean = BuildConfig.DEBUG

    fun getChannel(): String = VariantConfig.getChannel()

    fun getVersion(): String = BuildConfig.VERSION_NAME

    /** The ad layer's config, with the ad ids, pools and splash screens the app's AppConfig gives it. */
    fun getAdConfig(context: Context): AdConfig = AdConfig(
        appId = "YOUR_AD_APP_ID",
        appName = context.getString(R.string.app_name),
        channel = getChannel(),
        version = getVersion(),
        isAgree = KeyValueStore.get("isAgreePolicy", false) as Boolean,
        projectId = "11",
        sdkType = 1,
        splashAdConfig = SplashAdConfig(
            "YOUR_SPLASH_AD_ID", Int.MAX_VALUE, 0, 1, FrontActivity::class.java, PowerSplashActivity::class.java
        ),
        rewardVideoAdConfig = RewardVideoAdConfig("YOUR_REWARD_VIDEO_AD_ID", 1, 0),
        interstitialAdConfig = InterstitialAdConfig("YOUR_INTERSTITIAL_AD_ID", 1, 1),
        feedAdConfig = FeedAdConfig("YOUR_FEED_AD_ID", Int.MAX_VALUE, 0),
        fullAdConfig = FullAdConfig("YOUR_FULL_AD_ID", 1, 0)
    )

    /** The project id and client code the tools pages' H5 addresses carry: [ProjectConfig]'s. */
    companion object {
        // Both values come from ProjectConfig on each call.
        fun projectId(): String = ProjectConfig.projectId

        fun appClient(): String = ProjectConfig.appClient
    }
}
