/*
 * Reads the installed package's version name and code from the package manager anew on every call,
 * without caching.
 */
package unnamed

import com.jallenia.power.App

/** The installed app's version name and code. */
object ModuleConfig {
    private val packageInfo
        get() = App.globalContext.packageManager.getPackageInfo(App.globalContext.packageName, 0)

    fun getLocalVersionName(): String = packageInfo.versionName ?: ""

    @Suppress("DEPRECATION")
    fun getLocalVersionCode(): Int = packageInfo.versionCode
}
