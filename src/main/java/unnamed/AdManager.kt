package unnamed

import android.app.Application
import com.jallenia.ad.SQAdManager

/**
 * The launcher's way into the ad layer. preload asks for consent first ([StateListener.onConnected]) unless it was
 * given before; startSdk starts the ad SDK with the app's ad config and reports [StateListener.onReset] when the
 * splash ad may run, or [StateListener.onError] when the SDK did not start.
 */
object AdManager {
    private var listener: StateListener? = null

    fun preload(app: Application, listener: StateListener) {
        this.listener = listener
        // The stored consent flag. Without it, onConnected lets the screen ask first, and startSdk
        // follows later.
        if (AdSdk.provider.getAdConfig(app).isAgree) {
            startSdk(app, listener)
        } else {
            listener.onConnected()
        }
    }

    fun startSdk(app: Application, listener: StateListener) {
        this.listener = listener
        // The answer goes to whichever listener is current when it comes. After release it is
        // dropped.
        SQAdManager.init(app, AdSdk.provider.getAdConfig(app)) { started ->
            val current = this.listener ?: return@init
            if (started) current.onReset() else current.onError()
        }
    }

    /** Drops the listener, so a late SDK answer reaches no finished screen; it is told it is disconnected. */
    fun release() {
        // The listener is told first, then cleared.
        listener?.onDisconnected()
        listener = null
    }
}
