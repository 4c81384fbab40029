/*
 * Extends coroutine Job so that implementers also return their CancellationException on request.
 */
package unnamed

import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

interface CancellableJob : Job {
    public fun cancellationException(): CancellationException
}
