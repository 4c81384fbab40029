package unnamed

import android.content.pm.PackageManager
import com.jallenia.power.App

/** The build's channel code: the manifest's meta-data "channel", "001" when none is given (the agreement pages' aliasCode). */
object VariantConfig {
    val instance: VariantConfig get() = this

    /** The channel code under the name the result screens use ("003" and so on). */
    fun getVariantCode(): String = getChannel()

    fun getPreInstall(): String = getChannel()

    /**
     * Asks the package manager on every call; any failure gives "001".
     */
    fun getChannel(): String = try {
        val info = App.globalContext.packageManager
            .getApplicationInfo(App.globalContext.packageName, PackageManager.GET_META_DATA)
        // Numeric meta-data arrives as an integer, so a value written as 003 reads back as "3". An
        // empty value falls back to "001".
        info.metaData?.get("channel")?.toString()?.takeIf { it.isNotEmpty() } ?: "001"
    } catch (e: Exception) {
        "001"
    }

    fun aliasCode(): String = getChannel()

    fun channel(): String = getChannel()

    fun channelCode(): String = getChannel()

    /** The special channel's result page (a three-item grid) belongs to another product variant; no channel of this build has it. */
    fun isSpecialChannel(): Boolean = false
}
