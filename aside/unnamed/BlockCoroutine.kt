/*
 * Adapts a suspending block into a ChannelFlowBase: runBlock calls the stored block with the given
 * ChannelScope as receiver, and the other constructor arguments go to the base class.
 */
package unnamed

internal open class BlockCoroutine<T>(
    private val block: suspend ChannelScope<T>.() -> Unit,
    context: TaskContext,
    capacity: Int,
    overflowPolicy: OverflowPolicy
) : ChannelFlowBase<T>(context, capacity, overflowPolicy) {

    override suspend fun runBlock(scope: ChannelScope<T>) {
        block(scope)
    }

    override fun toString(): String = "block[$block] -> ${super.toString()}"

    /**
     * Throws AbstractMethodError unless a subclass overrides it.
     */
    protected open fun create(
        context: TaskContext,
        capacity: Int,
        overflowPolicy: OverflowPolicy
    ): ChannelFlowBase<*> = throw AbstractMethodError()
}
