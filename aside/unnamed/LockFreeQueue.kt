package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Lock-free queue backed by a chain of [QueueSegment]s. Whenever the current segment cannot
 * complete an operation, it is replaced by its successor. The queue can be closed with [close].
 */
open class LockFreeQueue<E: Any>(singleConsumer: Boolean) {
    @Volatile
    private var _cur: Any = QueueSegment<E>(8, singleConsumer)

    /**
     * CAS on _cur lets threads swap segments without locks; a lost CAS means _cur already changed.
     */
    private val curUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue::class.java, Any::class.java, "_cur")

    /**
     * Returns the current size of this queue.
     */
    fun size(): Int = (_cur as QueueSegment<E>).size()

    /**
     * Adds last element to this queue.
     * Returns `true` if added, `false` if this queue is closed for adding.
     */
    fun addLast(element: E): Boolean {
        while (true) { // lock-free loop on cur
            val cur = _cur as QueueSegment<E> // volatile read
            when (cur.addLast(element)) {
                0 -> return true // added
                2 -> return false // closed
                // Current segment cannot take the element: help advance to its successor, then
                // retry on the new _cur.
                1 -> curUpdater.compareAndSet(this, cur, cur.next()) // move to next
            }
        }
    }

    /**
     * Closes this queue. It fails to [addLast] an item to a closed queue.
     */
    fun close() {
        while (true) { // lock-free loop on state
            val cur = _cur as QueueSegment<E>
            // Closes the current segment and returns once it reports closed; otherwise it advances
            // to the next segment and closes that one.
            if (cur.close()) return
            curUpdater.compareAndSet(this, cur, cur.next())
        }
    }

    /**
     * Retrieves the first element from this queue, moving on to the next segment
     * while the current one only yields [QueueSegment.Placeholder].
     */
    fun removeFirst(): E {
        while (true) { // lock-free loop on cur
            val cur = _cur as QueueSegment<E>
            val result = cur.removeFirstOrPlaceholder()
            // Compared by identity against the Placeholder marker, never by equals.
            if (result !== QueueSegment.Placeholder) return result as E
            curUpdater.compareAndSet(this, cur, cur.next())
        }
    }
}
