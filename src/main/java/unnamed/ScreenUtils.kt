package unnamed

import com.jallenia.power.App

/** The screen's size in pixels, and whether it is a large screen. */
object ScreenUtils {
    /**
     * Width in the current orientation, so width and height swap when the screen rotates.
     */
    fun getScreenWidth(): Int = App.globalContext.resources.displayMetrics.widthPixels

    /** A screen at least 600 dp wide on its short side (tablets, open foldables). */
    fun isLargeScreen(): Boolean = App.globalContext.resources.configuration.smallestScreenWidthDp >= 600

    fun getScreenHeight(): Int = App.globalContext.resources.displayMetrics.heightPixels
}
