/*
 * Maps a requested capacity and overflow policy to a concrete channel type. Negative capacities
 * are special modes, Int.MAX_VALUE is a mode of its own, and every other value becomes a buffer
 * size. A drop policy is always given at least one buffer slot.
 */
package unnamed

fun <E> createChannel(capacity: Int = 0, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND, onUndeliveredElement: ((E) -> Unit)? = null): Channel<E> =
    when (capacity) {
        // default-sized buffer
        -2 -> ArrayChannel(
            capacity = if (onBufferOverflow == BufferOverflow.SUSPEND) Channel.CHANNEL_DEFAULT_CAPACITY else 1,
            onBufferOverflow = onBufferOverflow,
            onUndeliveredElement = onUndeliveredElement
        )
        // conflated
        -1 -> {
            // Conflation already discards older values, so any other overflow policy throws
            // IllegalArgumentException here.
            require(onBufferOverflow == BufferOverflow.SUSPEND) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            ConflatedChannel(onUndeliveredElement)
        }

        0 -> {
            // Zero with SUSPEND gives LinkedListChannel; a drop policy needs a slot to drop from,
            // e.g. (0, DROP_OLDEST) gives a one-slot ArrayChannel.
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
                LinkedListChannel(onUndeliveredElement)
            } else {
                ArrayChannel(
                    capacity = 1,
                    onBufferOverflow = onBufferOverflow,
                    onUndeliveredElement = onUndeliveredElement
                )
            }
        }

        Int.MAX_VALUE -> UnlimitedChannel(onUndeliveredElement)
        else ->
            if (capacity == 1 && onBufferOverflow == BufferOverflow.DROP_OLDEST)
                // A single slot that drops the oldest element is treated as conflation. Any other
                // value, including other negatives such as -3, reaches ArrayChannel unchanged.
                ConflatedChannel(onUndeliveredElement)
            else
                ArrayChannel(
                    capacity = capacity,
                    onBufferOverflow = onBufferOverflow,
                    onUndeliveredElement = onUndeliveredElement
                )
    }
