/*
 * A single shared no-op handle: disposing does nothing, it reports no parent, and it always
 * refuses a child's cancellation.
 */
package unnamed

/** @suppress */
@Suppress("PublicApiImplicitType")
internal object NonDisposableHandle : EmptyReleasable, ParentHandle {
    /**
     * Does not dispose anything.
     */
    override fun dispose() {}

    override fun childCancelled(cause: Throwable): Boolean = false

    override val parent: Job? get() = null
    override fun toString(): String = "NonDisposableHandle"
}
