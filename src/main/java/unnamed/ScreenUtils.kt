package unnamed

/** The screen's size in pixels, as the dialogs and the wallpaper grid ask for it ([ScreenSize]). */
object ScreenUtils {
    fun getScreenWidth(): Int = ScreenSize.screenWidth

    fun getScreenHeight(): Int = ScreenSize.screenHeight
}
