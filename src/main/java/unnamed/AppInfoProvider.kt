package unnamed

import android.content.Context
import com.jallenia.ad.config.AdConfig

/** What the application tells the ad layer and the agreement pages about itself. */
interface AppInfoProvider {
    val appName: String
    val appKey: String
    val token: String
    val deviceId: String

    fun isDebugMode(): Boolean
    fun getChannel(): String
    fun getVersion(): String
    fun getAdConfig(context: Context): AdConfig

    /**
     * Reads AdSdk.provider's token on each access, so it follows whichever provider AdSdk holds
     * then.
     */
    companion object {
        /** The running app's user token. */
        val token: String get() = AdSdk.provider.token
    }
}
