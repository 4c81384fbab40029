package unnamed

import android.view.View

/** Click helpers for views. */
object ViewUtils {
    /** A click listener that drops repeat taps on the same view within [delayMillis] (View.clickDelay). */
    fun throttleClick(view: View, delayMillis: Long = 2000, action: (View) -> Unit) {
        view.clickDelay(delayMillis, action)
    }

    /** Makes a view (a plain TextView, say) take taps and focus. */
    fun setup(view: View) {
        // Focusable as well, so keyboard and accessibility navigation can reach it.
        view.isClickable = true
        view.isFocusable = true
    }
}
