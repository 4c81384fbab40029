package unnamed

import kotlinx.coroutines.internal.TntlHV

/**
 * Node that also acts as a handler taking a [Throwable]; subclasses implement [handleError].
 */
abstract class AbstractErrorHandler : TntlHV(), (Throwable) -> Unit {
    /**
     * Implemented by subclasses to react to the given cause.
     */
    abstract fun handleError(cause: Throwable)
}
