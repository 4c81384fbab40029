/*
 * Passes an upstream flow through unchanged by collecting it straight into the given ValueEmitter.
 * Fusing builds a fresh operator that carries the merged context, capacity and overflow policy.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ChannelFlowOperator<T>(
    channel: Emitter<out T>,
    context: CoroutineContext = EmptyContext.INSTANCE,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperatorBase<T, T>(channel, context, capacity, onBufferOverflow) {
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        ChannelFlowOperator(flow, context, capacity, onBufferOverflow)

    protected suspend override fun collectTo(scope: ValueEmitter<T>) = flow.collect(scope)
}
