/*
 * Iterates a Long progression from first toward last by step, and it stops at finalElement, the
 * last value that stepping reaches.
 */
package unnamed

import java.util.NoSuchElementException

class LongProgressionIterator(first: Long, last: Long, private val step: Long) : LongIterator() {
    private val finalElement: Long = getProgressionLastElementLong(first, last, step)
    private var nextAvailable: Boolean = if (step > 0) first <= last else first >= last
    private var nextValue: Long = if (nextAvailable) first else last

    override fun hasNext(): Boolean = nextAvailable

    override fun nextLong(): Long {
        val value = nextValue
        // Once finalElement is returned, nextValue stays on it, so the next call lands here with
        // nextAvailable false and throws.
        if (value == finalElement) {
            if (!nextAvailable) throw NoSuchElementException()
            nextAvailable = false
        }
        else {
            nextValue += step
        }
        return value
    }
}
