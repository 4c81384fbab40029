/*
 * Producer channel coroutine over a MessageChannel. An error goes to ErrorReporter only when the
 * scope's handles(cause) returns false and the caller has not marked it handled.
 */
package unnamed

/**
 * 协程通道实现：完成时关闭通道，通道未处理的异常交给 ErrorReporter 上报
 */
internal class ChannelImpl<E>(
    parentContext: JobContext,
    buffer: MessageChannel<E>
) : ChannelCoroutineBase<E>(parentContext, buffer, true, true), ProducerChannelScope<E> {
    override fun onCancelled(cause: Unit) {
        getScope().handles()
    }

    override fun isActive(): Boolean = super.isActive()

    override fun handleError(cause: Throwable, handled: Boolean) {
        if (!getScope().handles(cause) && !handled) {
            ErrorReporter.report(context, cause)
        }
    }
}
