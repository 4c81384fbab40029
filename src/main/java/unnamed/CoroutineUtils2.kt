package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * Creates a coroutine from this function with [receiver] and starts it right away.
 */
public fun <R, T> (suspend R.() -> T).startCoroutine(
    receiver: R,
    completion: Continuation<T>
) {
    // Intercepting before resuming sends the first step through the completion context's
    // dispatcher.
    createCoroutineUnintercepted(receiver, completion).intercepted()
        .resumeWith(Result.success(Unit))
}
