/*
 * Turns a suspending block into an iterator by creating an unstarted coroutine whose receiver and
 * completion are both the BuilderIterator. buildIterable creates a new one for each iterator()
 * call.
 */
package unnamed

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

fun <T> build(@BuilderInference block: suspend IterableCollector<T>.() -> Unit): Iterator<T> {
    val iterator = BuilderIterator<T>()
    iterator.nextStep = block.createCoroutineUnintercepted(receiver = iterator, completion = iterator)
    return iterator
}

fun <T> buildIterable(@BuilderInference block: suspend IterableCollector<T>.() -> Unit): ListIteratorImpl<T> = object :
    ListIteratorImpl<T> {
    override fun iterator(): Iterator<T> = build(block)
}
