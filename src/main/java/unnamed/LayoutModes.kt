package unnamed

import android.content.pm.PackageManager
import android.content.res.Configuration
import com.jallenia.power.App

/** The device's form, which picks the layouts and pictures a screen uses. */
object LayoutModes {
    /**
     * Only a device with a hinge-angle sensor counts as a foldable or a flip.
     */
    private val hasHinge: Boolean
        get() = App.globalContext.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)
    /**
     * 600dp smallest width is the line between phone and large screen. Being a getter, it reads
     * the current configuration on each call.
     */
    private val isLarge: Boolean
        get() = App.globalContext.resources.configuration.smallestScreenWidthDp >= 600

    /** The new, alternate and "has power" looks belong to other product variants. */
    fun isNewStyle(): Boolean = false

    fun isAltStyle(): Boolean = false

    fun isHasPower(): Boolean = false

    /** A foldable opened to its large screen. */
    fun isFolded(): Boolean = isFold()

    /**
     * Reads the current orientation on every call, so the result follows rotation.
     */
    fun isLandscape(): Boolean =
        App.globalContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** A foldable that opens to a large screen. */
    fun isFold(): Boolean = hasHinge && isLarge

    /** A flip phone: hinged, small screen. */
    fun isFlip(): Boolean = hasHinge && !isLarge

    /** A tablet. */
    fun isPad(): Boolean = !hasHinge && isLarge

    /**
     * Same answer as isPad, so a hinged large screen is never a tablet here.
     */
    fun isTablet(): Boolean = isPad()

    /**
     * Same answer as isFold.
     */
    fun isFoldable(): Boolean = isFold()

    /** The compact, flat, dark and alternate looks belong to other product variants; this build has the default look. */
    fun isCompact(): Boolean = false

    /**
     * This and the flags below are constant false, so every caller takes its default branch.
     */
    fun isFlat(): Boolean = false

    /** The grid and universal result lists belong to other product variants too. */
    fun isGridMode(): Boolean = false

    fun isUniversalMode(): Boolean = false

    /**
     * Always false, so callers use the light look.
     */
    fun isDark(): Boolean = false

    fun isAlternate(): Boolean = false

    /** The simple mode (a shorter function list in a grid) belongs to another product variant too. */
    fun isSimpleMode(): Boolean = false

    /** The numbered styles of the result pages belong to other product variants as well. */
    fun isStyleOne(): Boolean = false

    fun isStyleTwo(): Boolean = false

    fun isStyleThree(): Boolean = false
}
