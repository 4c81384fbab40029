/*
 * A FlowCollector whose emit throws the stored throwable for every value.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ThrowingCollector(@JvmField val throwable: Throwable) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?): Unit = throw throwable
    }
