package unnamed

import android.content.pm.PackageManager
import com.jallenia.power.App

/** The device's form, which picks the layouts and pictures a screen uses. */
object LayoutModes {
    private val hasHinge: Boolean
        get() = App.globalContext.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)
    private val isLarge: Boolean
        get() = App.globalContext.resources.configuration.smallestScreenWidthDp >= 600

    /** A foldable that opens to a large screen. */
    fun isFold(): Boolean = hasHinge && isLarge

    /** A flip phone: hinged, small screen. */
    fun isFlip(): Boolean = hasHinge && !isLarge

    /** A tablet. */
    fun isPad(): Boolean = !hasHinge && isLarge

    /** The compact, flat, dark and alternate looks belong to other product variants; this build has the default look. */
    fun isCompact(): Boolean = false

    fun isFlat(): Boolean = false

    fun isDark(): Boolean = false

    fun isAlternate(): Boolean = false
}
