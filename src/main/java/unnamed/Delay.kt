/*
 * Declares a delay operation taking milliseconds and a cancellable continuation.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation

internal interface Delay {
  fun delay(timeMillis: Long, continuation: CancellableContinuation<Unit>)
}
