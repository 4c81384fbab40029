package unnamed

import android.view.View

/**
 * How a host app may dress the red-packet screen: its own layout (null or 0: the bundled one) and an
 * ItemViewCallback that is handed each day of the sign-in week after the screen has marked it.
 */
object ViewConfig {
    /**
     * Global and mutable: the last assignment wins.
     */
    var layoutRes: Int? = null
    var itemCallback: ItemViewCallback? = null

    fun get(): ViewConfig = this

    fun layoutRes(): Int? = layoutRes

    fun bindItem(view: View, day: Int, isToday: Boolean, isSign: Boolean) {
        // Without an itemCallback this does nothing.
        itemCallback?.bindItem(view, day, isToday, isSign)
    }
}
