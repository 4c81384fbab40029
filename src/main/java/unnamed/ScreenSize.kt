/*
 * Reads the full display size in pixels through getRealSize, which counts system decorations,
 * looking up WindowManager anew on each access; inline bodies are copied into every caller.
 */
package unnamed

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

/**
 * 获取屏幕高宽
 */
object ScreenSize {
    inline val screenHeight: Int get() {
        val wm = AppContext.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        wm.defaultDisplay.getRealSize(point)
        return point.y
    }
    inline val screenWidth: Int get() {
        val wm = AppContext.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        wm.defaultDisplay.getRealSize(point)
        return point.x
    }
}
