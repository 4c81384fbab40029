package unnamed

import kotlin.coroutines.Continuation

/** One run of the cache-permission flow (CachePermitHelper): the caller's callbacks, as each step of the flow reaches them. */
class PermissionSession(val callback: PermissionCallbacks) {
    private val listener = Listener()

    fun listener(): Listener = listener

    /** The request is being built (the runtime-permission step). */
    fun onStart() {}

    fun onEnd() {}

    inner class Listener {
        fun report(granted: Boolean, message: String?) = callback.onResult(granted, message)

        fun awaitOpenDocTree(cont: Continuation<Boolean>) = callback.onExplainReason(cont)

        fun awaitManageAllFiles(cont: Continuation<Boolean>) = callback.onForwardToSettings(cont)
    }
}

/** The cache-permission request under the names the cache gate and the cache clean use. */
typealias PermitRequest = PermissionSession

typealias PermissionRequest = PermissionSession
