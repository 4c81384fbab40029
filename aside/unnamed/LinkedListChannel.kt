/*
 * Reports to AbstractChannel that its buffer is always empty and never full, passing the
 * undelivered-element callback straight through.
 */
package unnamed

open class LinkedListChannel<E>(onUndeliveredElement: ((E) -> Unit)?) : AbstractChannel<E>(onUndeliveredElement) {
  final override val isBufferAlwaysEmpty: Boolean get() = true
  final override val isBufferEmpty: Boolean get() = true
  final override val isBufferAlwaysFull: Boolean get() = false
  final override val isBufferFull: Boolean get() = false
}
