/*
 * A lazy sequence that keeps the source items whose predicate result equals sendWhen, so false
 * drops the matches instead. Each iterator reads ahead one item at a time from its own source
 * iterator.
 */
package unnamed

class FilteringSequence<T> constructor(
    private val sequence: Sequence<T>,
    private val sendWhen: Boolean,
    private val predicate: (T) -> Boolean
) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {

        private val iterator = sequence.iterator()

        // -1 means no read-ahead yet, 1 means nextItem holds the next kept item, and 0 means the
        // source is exhausted.
        private var nextState: Int = -1
        private var nextItem: T? = null

        private fun calcNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item) == sendWhen) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        override fun next(): T {
            if (nextState == -1)
                calcNext()

            if (nextState == 0)
                throw  kotlin.NoSuchElementException()
            @Suppress("UNCHECKED_CAST")
            val result = nextItem as T
            // Resetting to -1 makes the next hasNext or next call read ahead again; for source
            // 1,2,3 with an even predicate and sendWhen true, next returns 2.
            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }
}
