/*
 * Wraps a ValueEmitter in InterceptingContinuation, except when it already carries either marker
 * type. withContext runs a suspend block under a scope's thread context without dispatching.
 */
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

public fun <T> ValueEmitter<T>.interceptedContinuation(scope: ExecutionContext): ValueEmitter<T> =
    createInterceptedContinuation(this, scope)

/**
 * Runs [block] with [value] under the thread context of [scope], without dispatching.
 */
suspend fun <T, V> withContext(scope: ExecutionContext, value: V, context: Any? = ThreadContextUtils.getThreadContext(scope), block: suspend (V) -> T): T =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val oldState = ThreadContextUtils.updateThreadContext(scope, context)
        // The finally restores the old state when the block returns, throws, or first suspends,
        // because startCoroutineUninterceptedOrReturn returns COROUTINE_SUSPENDED at that point.
        try {
            block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(continuation, scope))
        } finally {
            ThreadContextUtils.restoreThreadContext(scope, oldState)
        }
    }

private fun <T> createInterceptedContinuation(
    continuation: ValueEmitter<T>,
    scope: ExecutionContext
): ValueEmitter<T> =
    if (continuation is SafeContinuationMarker || continuation is CancellableMarker) continuation else InterceptingContinuation(
        continuation,
        scope
    )
