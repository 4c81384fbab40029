package unnamed

import android.app.Activity

/** The shared action a screen runs when its reward video shows; the app sets none, so by default it does nothing. */
object AdRetry {
    var retryHolder: (Activity) -> Unit = {}

    /**
     * Returns the holder set at call time. A later reassignment does not reach an action already
     * handed out.
     */
    fun rewardHandler(): (Activity) -> Unit = retryHolder
}
