package unnamed

import android.widget.TextView
import androidx.annotation.DrawableRes

/** Shows the drawable before the text. */
fun TextView.setIcon(@DrawableRes resId: Int) {
    // The relative start slot: left in left-to-right layouts, right in right-to-left ones.
    setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
}

/** Removes the drawables around the text. */
fun TextView.clearIcon() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
}
