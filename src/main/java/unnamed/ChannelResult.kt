/*
 * Wraps the outcome of a channel operation in one untyped value. A plain value means success, a
 * Failed instance means failure, and its Closed subclass means the channel was closed, optionally
 * with a cause. The companion builds all three kinds, and the getters inspect the runtime type of
 * the stored value.
 */
package unnamed

@JvmInline
public value class ChannelResult<out T> @PublishedApi internal constructor(@PublishedApi internal val value: Any?) {

    public val isClosed: Boolean get() = value is Closed

    @Suppress("UNCHECKED_CAST")
    public fun getOrThrow(): T {
        // Closed extends Failed, so both failure kinds skip this success return.
        if (value !is Failed) return value as T
        // A close with a cause rethrows that cause; a plain failure or a cause-less close falls
        // through to error.
        if (value is Closed && value.cause != null) throw value.cause
        error("Trying to call 'getOrThrow' on a failed channel result: $value")
    }

    /**
     * Null for success, plain failure and a cause-less close.
     */
    public fun exceptionOrNull(): Throwable? = (value as? Closed)?.cause

    public companion object {
        /**
         * One shared Failed instance serves every failure() call.
         */
        private val failed = Failed()

        public fun <E> success(value: E): ChannelResult<E> = ChannelResult(value)
        public fun <E> failure(): ChannelResult<E> = ChannelResult(failed)
        public fun <E> closed(cause: Throwable?): ChannelResult<E> = ChannelResult(Closed(cause))
    }

    public class Closed internal constructor(@JvmField public val cause: Throwable?) : Failed() {
        /**
         * Two Closed results are equal when their causes are equal, including when both causes are
         * null.
         */
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        override fun hashCode(): Int = cause?.hashCode() ?: 0
        override fun toString(): String {
            return "Closed($cause)"
        }
    }

    public open class Failed internal constructor() {
        override fun toString(): String {
            return "Failed"
        }
    }

    override fun toString(): String = if (value is Closed) value.toString() else "Value($value)"

}
