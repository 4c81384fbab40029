package unnamed

import android.os.SystemClock
import android.view.View

/** Sets a click listener that ignores a repeated click on the same view within [delayMillis]. */
fun View.setClickDelay(delayMillis: Long = 1000, onClick: (View) -> Unit) {
    // One per call, so each view keeps its own last-click time on the monotonic clock.
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick > delayMillis) {
            lastClick = now
            onClick(it)
        }
    }
}
