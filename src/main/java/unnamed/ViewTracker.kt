package unnamed

import android.view.View

/** Records that a view was put before the user: logs it once it is on screen. */
object ViewTracker {
    fun track(view: View) {
        // Posted, so isShown is read on a later main-loop turn; a view that is not shown logs
        // nothing.
        view.post { if (view.isShown) DebugLog.log("ViewTracker", "shown: ${view.javaClass.simpleName} ${view.id}") }
    }
}
