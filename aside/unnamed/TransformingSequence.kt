/*
 * Lazily maps each element of the wrapped sequence through transformer as the iterator advances;
 * nothing is computed until next is called.
 */
package unnamed

class TransformingSequence<T, R>(private val sequence: ListIteratorImpl<T>, private val transformer: Function1<T, R>) : ListIteratorImpl<R> {

    override fun iterator(): Iterator<R> = object : Iterator<R> {
        private val iterator = sequence.iterator()
        override fun next(): R {
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }
}
