package unnamed

import android.app.Activity

/** What the host app does when a tools screen starts an ad (nothing unless the host sets it). */
object ToolsCallbacks {
    /**
     * Never null: the no-op default lets callers invoke it without a check.
     */
    var adStartListener: (Activity) -> Unit = {}
}
