package unnamed

import android.content.pm.PackageManager
import com.jallenia.power.App

/** The build's channel code: the manifest's meta-data "channel", "001" when none is given (the agreement pages' aliasCode). */
object VariantConfig {
    val instance: VariantConfig get() = this

    fun getChannel(): String = try {
        val info = App.globalContext.packageManager
            .getApplicationInfo(App.globalContext.packageName, PackageManager.GET_META_DATA)
        info.metaData?.get("channel")?.toString()?.takeIf { it.isNotEmpty() } ?: "001"
    } catch (e: Exception) {
        "001"
    }

    fun aliasCode(): String = getChannel()
}
