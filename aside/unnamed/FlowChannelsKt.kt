/*
 * Drains a receive channel into a value emitter until the channel closes, and can cancel the
 * channel afterwards.
 */
package unnamed

// 逐个接收通道元素并发送给收集器；consume 为 true 时结束后取消通道
private suspend fun <T> emitAllImpl(collector: ValueEmitter<T>, channel: ReceiveChannel<T>, consume: Boolean) {
    cancelCollector(collector)
    var cause: Throwable? = null
    try {
        while (true) {
            val result = channel.receiveCatching()
            if (result.isClosed) {
                // A channel closed with a cause rethrows that cause, so the catch block records
                // it; a normal close just ends the loop.
                result.exceptionOrNull()?.let { throw it }
                break
            }
            collector.emit(result.getOrThrow())
        }
    } catch (e: Throwable) {
        // The failure is stored so the finally block can hand it to cancelConsumed.
        cause = e
        throw e
    } finally {
        if (consume) channel.cancelConsumed(cause)
    }
}

/**
 * Always consumes, so the channel is cancelled once emission ends or fails.
 */
public suspend fun <T> emitAll(collector: ValueEmitter<T>, channel: ReceiveChannel<T>): Unit = emitAllImpl(collector, channel, consume = true)
