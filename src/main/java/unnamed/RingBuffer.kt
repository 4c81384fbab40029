/*
 * A growable FIFO queue over a circular array whose size stays a power of two, so indices wrap
 * with a bit mask. head is the next element to remove and tail the next free slot; head == tail
 * means empty.
 */
package unnamed

internal open class RingBuffer<T : Any> {
    private var dataElements: Array<Any?> = arrayOfNulls(16)

    private var head: Int = 0

    private var tail: Int = 0

    private fun grow() {
        val oldElements = dataElements
        val newElements = arrayOfNulls<Any?>(oldElements.size shl 1)
        // Example with size 16 and head 5: slots 5..15 move to 0..10, then slots 0..4 to 11..15,
        // keeping order; tail becomes 16.
        oldElements.copyInto(newElements, 0, head, oldElements.size)
        dataElements.copyInto(newElements, oldElements.size - head, 0, head)
        dataElements = newElements
        head = 0
        tail = oldElements.size
    }

    fun isEmpty(): Boolean = head == tail

    fun addLast(element: T) {
        dataElements[tail] = element
        tail = (tail + 1) and (dataElements.size - 1)
        // A full array would look empty, so growth happens as soon as the last free slot is used.
        if (tail == head) grow()
    }

    fun removeFirst(): T? {
        if (head == tail) return null
        val element = dataElements[head]
        dataElements[head] = null
        head = (head + 1) and (dataElements.size - 1)
        @Suppress("UNCHECKED_CAST")
        return element as T
    }

}
