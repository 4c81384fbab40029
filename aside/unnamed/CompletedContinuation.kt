package unnamed

/**
 * Completed continuation state that still keeps track of the [cancelHandler],
 * [onCancellation], [idempotentResume] and [cancelCause] installed on it.
 */
internal data class CompletedContinuation(
    val result: Any?,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    /**
     * Cancelled exactly when a cancel cause has been recorded.
     */
    val isCancelled: Boolean get() = cancelCause != null

    /**
     * Runs cancelHandler first, then onCancellation, skipping whichever is null.
     */
    fun invokeHandlers(cont: CancellableContinuationImpl<*>, cause: Throwable) {
        cancelHandler?.let { cont.callCancelHandler(it, cause) }
        onCancellation?.let { cont.callOnCancellation(it, cause) }
    }
}
