/*
 * An Emitter that can produce another Emitter with a changed context, capacity and overflow
 * strategy.
 */
package unnamed

internal interface Fusable<T> : Emitter<T> {
    fun fuse(
        context: JobContext = EmptyJobContext,
        capacity: Int = -3,
        onBufferOverflow: OverflowStrategy = OverflowStrategy.SUSPEND
    ): Emitter<T>
}
