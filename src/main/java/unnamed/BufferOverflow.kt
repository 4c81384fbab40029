/*
 * Overflow policies that createChannel uses to pick a channel type and its buffer size.
 */
package unnamed

public enum class BufferOverflow {
    SUSPEND,

    DROP_OLDEST,

    DROP_LATEST
}
