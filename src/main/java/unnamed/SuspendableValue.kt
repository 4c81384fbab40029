/*
 * Job that also exposes a result, read directly or awaited by suspending.
 */
package unnamed

import kotlinx.coroutines.Job

interface SuspendableValue<T> : Job {
    val value: T
    suspend fun await(): T
}
