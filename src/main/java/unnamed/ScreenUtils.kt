package unnamed

import com.jallenia.power.App

/** The screen's size in pixels. */
object ScreenUtils {
    fun getScreenWidth(): Int = App.globalContext.resources.displayMetrics.widthPixels

    fun getScreenHeight(): Int = App.globalContext.resources.displayMetrics.heightPixels
}
