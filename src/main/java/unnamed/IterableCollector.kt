/*
 * collectSequence passes the sequence's iterator to the subclass's collectIterator; emitValue is
 * also left to subclasses.
 */
package unnamed

abstract class IterableCollector<T> {
      suspend fun collectSequence(sequence: Sequence<T>) {
          collectIterator(sequence.iterator())
      }
      abstract suspend fun emitValue(value: T)
      abstract suspend fun collectIterator(iterator: Iterator<T>)
    }
