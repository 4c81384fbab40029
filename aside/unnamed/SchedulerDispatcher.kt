/*
 * Sends coroutine blocks to one CoroutineScheduler, built at construction from the given pool
 * sizes, idle keep-alive in nanoseconds and name.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.scheduling.CoroutineScheduler
import kotlin.coroutines.CoroutineContext

open class SchedulerDispatcher(
    private val corePoolSize: Int,
    private val maxPoolSize: Int,
    private val idleWorkerKeepAliveNs: Long,
    private val schedulerName: String
) : CoroutineDispatcher() {
    private var scheduler = createScheduler()
    private fun createScheduler() = CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)
    override fun dispatch(context: CoroutineContext, block: Runnable) = scheduler.dispatch(block)
    /**
     * Works like dispatch, but with tailDispatch set to true.
     */
    override fun dispatchYield(context: CoroutineContext, block: Runnable) = scheduler.dispatch(block, tailDispatch = true)
    /**
     * Passes the caller's Recyclable task context and tailDispatch flag straight to the scheduler.
     */
    fun dispatchTask(block: Runnable, taskContext: Recyclable?, tailDispatch: Boolean) {
        scheduler.dispatch(block, taskContext, tailDispatch)
    }
}
