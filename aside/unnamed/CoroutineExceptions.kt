/*
 * Routes a coroutine failure to the context's exception handler, falling back to global uncaught
 * handling when none exists or the handler itself throws.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

object CoroutineExceptions {
    fun handleException(context: CoroutineContext, exception: Throwable) {
        try {
            // 无处理器时抛出原异常，由 catch 交给全局处理
            context[ExceptionHandlerElement.Key]?.handleException(context, exception) ?: throw exception
        } catch (throwable: Throwable) {
            UncaughtExceptionHandling.handleUncaught(context, mergeExceptions(exception, throwable))
        }
    }

    fun mergeExceptions(originalException: Throwable, thrownException: Throwable): Throwable {
        // When the caught exception is the original one, it passes on unwrapped; otherwise the
        // original is attached as suppressed under a wrapper.
        if (originalException === thrownException) return originalException
        return RuntimeException("Exception while trying to handle coroutine exception", thrownException).apply {
            addSuppressed(originalException)
        }
    }
}
