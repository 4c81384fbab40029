/*
 * Builds coroutines on a scope: launch returns a Job, async a SuspendableValue, and withContextOf
 * runs a block in a merged context and suspends for its result. Each builder merges the scope's
 * context with the given one through CoroutineContexts, picks a lazy or eager coroutine type from
 * the start mode, then hands the block to startCoroutine.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

fun CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    val newContext = CoroutineContexts.newCoroutineContext(this, context)
    // A lazy start gets a coroutine that is handed the block to keep; otherwise startCoroutine
    // runs the block right away.
    val coroutine = if (start.isLazy()) {
        LazyStandaloneCoroutine(newContext, block)
    } else {
        ErrorReportingTask(newContext, initParentJob = true)
    }
    coroutine.startCoroutine(start, coroutine, block)
    return coroutine
}

fun <T> CoroutineScope.async(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> T
): SuspendableValue<T> {
    val newContext = CoroutineContexts.newCoroutineContext(this, context)
    val coroutine = if ((start.isLazy())) {
        LazyDeferredCoroutine(newContext, block)
    } else {
        DeferredCoroutine(newContext, initParentJob = true)
    }
    coroutine.startCoroutine(start, coroutine, block)
    return coroutine
}

suspend fun <T> withContextOf(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
): T {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val oldContext = uCont.context
        val newContext = CoroutineContexts.mergeContexts(oldContext, context)
        JobChecks.ensureActive(newContext)
        // Three paths: an identical context runs the block undispatched in a ScopeCoroutine; the
        // same interceptor with other elements changed runs undispatched with the thread context
        // swapped; a different interceptor dispatches the block, and getResult returns the value
        // or suspends.
        if (newContext === oldContext) {
            val coroutine = ScopeCoroutine<T>(newContext, uCont)
            return@suspendCoroutineUninterceptedOrReturn UndispatchedStarts.startUndispatchedOrReturn(coroutine, coroutine, block)
        }
        if (newContext[ContinuationInterceptor.Key] == oldContext[ContinuationInterceptor.Key]) {
            val coroutine = UndispatchedCoroutine<T>(newContext, uCont)
            // The finally restores the caller's thread context even if the block throws or
            // suspends.
            val oldValue = updateThreadContext(newContext, null)
            try {
                return@suspendCoroutineUninterceptedOrReturn UndispatchedStarts.startUndispatchedOrReturn(coroutine, coroutine, block)
            } finally {
                restoreThreadContext(newContext, oldValue)
            }
        } else {
            val coroutine = DispatchedCoroutine<T>(newContext, uCont)
            CancellableStarts.startCoroutineCancellable(block, coroutine, coroutine)
            return@suspendCoroutineUninterceptedOrReturn coroutine.getResult()
        }
    }
}
