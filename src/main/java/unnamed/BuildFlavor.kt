/*
 * Answers which product flavour this build was made as, by comparing the generated
 * BuildConfig.FLAVOR_cssq string with fixed names; each check is exact and case-sensitive.
 */
package unnamed

import com.jallenia.power.BuildConfig

/** Which product flavour (BuildConfig.FLAVOR_cssq) this build is. */
object BuildFlavor {
    fun isBjsk() = BuildConfig.FLAVOR_cssq == "bjsk"
    fun isPower() = BuildConfig.FLAVOR_cssq == "power"
    fun isSmart() = BuildConfig.FLAVOR_cssq == "smart"
    fun isOneTouch() = BuildConfig.FLAVOR_cssq == "onetouch"
    fun isUniversal() = BuildConfig.FLAVOR_cssq == "universal"
    fun isEnergySave() = BuildConfig.FLAVOR_cssq == "energysave"
    fun isSuperPower() = BuildConfig.FLAVOR_cssq == "superpower"
}
