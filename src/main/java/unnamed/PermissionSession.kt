package unnamed

import com.jallenia.power.cache.PermitRequestConfig
import kotlin.coroutines.Continuation
import kotlin.coroutines.startCoroutine

/**
 * One run of the cache-permission flow (CachePermitHelper) for a request of PackageCacheManager: the caller's
 * [PermitRequestConfig] listener, as each step of the flow reaches it.
 */
class PermissionSession(val config: PermitRequestConfig) {
    /**
     * One listener per session, so every step reports to the same config.
     */
    private val listener = Listener()

    fun listener(): Listener = listener

    /** The request is being built (the runtime-permission step). */
    fun onStart() {}

    /**
     * Nothing to release at the end of a run.
     */
    fun onEnd() {}

    inner class Listener {
        /**
         * A getter, so each call reaches the listener that config holds at that moment.
         */
        private val callback get() = config.onCachePermitListener

        fun report(granted: Boolean, message: String?) = callback.onPermitResult(granted, message)

        /** Resumes [cont] with the answer of the listener's suspending hook before the document-tree request. */
        fun awaitOpenDocTree(cont: Continuation<Boolean>) = suspend { callback.onBeforeReqOpenDocTree() }.startCoroutine(cont)

        /**
         * startCoroutine runs the hook at once on this thread up to its first suspension. cont
         * then gets its Boolean or its exception.
         */
        fun awaitManageAllFiles(cont: Continuation<Boolean>) = suspend { callback.onBeforeReqManageAllFiles() }.startCoroutine(cont)
    }
}
