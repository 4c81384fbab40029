/*
 * Decides how a DispatchedTask delivers its stored state to its continuation: through the
 * dispatcher, through the thread's unconfined event loop, or by calling resumeWith directly.
 * Resume modes are plain integers here. Modes 1 and 2 count as cancellable, mode 2 as atomic, and
 * mode 4 as undispatched.
 */
package unnamed

import kotlin.coroutines.Continuation

fun isAtomicMode(mode: Int): Boolean {
    return mode == 2
}

fun <T> dispatchResume(task: DispatchedTask<T>, mode: Int) {
    val delegate: Continuation<T> = task.delegate
    val undispatched = mode == 4

    // Dispatching is used only when the delegate is a DispatchedContinuation and the requested
    // mode matches the task's own resumeMode on cancellability; otherwise the task resumes in
    // place.
    if (!undispatched &&
        delegate is DispatchedContinuation<*> &&
        isCancellableMode(mode) == isCancellableMode(task.resumeMode)
    ) {
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, task)
        } else {
            executeUnconfined(task)
        }
    } else {
        resumeContinuation(task, delegate, undispatched)
    }
}

fun isCancellableMode(mode: Int): Boolean = mode == 1 || mode == 2


private fun executeUnconfined(task: DispatchedTask<*>) {
    val eventLoop = ThreadLocalSessionHolder.getSession()
    // If the loop is already running unconfined work, the task is queued on it instead of being
    // run here.
    if (eventLoop.isUnconfinedLoopActive) {
        eventLoop.dispatchUnconfined(task)
    } else {
        eventLoop.incrementUseCount(true)
        try {
            resumeContinuation(task, task.delegate, undispatched = true)
            // Drains any unconfined tasks queued while resuming, until processUnconfinedEvent
            // reports none left.
            while (eventLoop.processUnconfinedEvent()) { }
        } catch (e: Throwable) {
            task.handleFatalException(e, null)
        } finally {
            eventLoop.decrementUseCount(true)
        }
    }
}

fun <T> resumeContinuation(
    task: DispatchedTask<T>,
    delegate: Continuation<T>,
    undispatched: Boolean
) {
    val state = task.takeState()

    val exception = task.getExceptionalResult(state)
    val result = if (exception != null) Result.failure(exception) else Result.success(task.getSuccessfulResult(state))

    if (undispatched) {
        val dispatchedContinuation = delegate as DispatchedContinuation<T>
        val continuation = dispatchedContinuation.continuation
        val context = continuation.context
        // The thread context is swapped for the resume and put back in finally, unless an
        // undispatched completion still holds it.
        val countOrElement = updateThreadContext(context, dispatchedContinuation.countOrElement)
        val undispatchedCompletion = if (countOrElement !== NO_THREAD_ELEMENTS)
            updateUndispatchedCompletion(
                continuation,
                context,
                countOrElement
            )
        else null
        try {
            dispatchedContinuation.continuation.resumeWith(result)
        } finally {
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                restoreThreadContext(context, countOrElement)
            }
        }
    } else {
        delegate.resumeWith(result)
    }
}
