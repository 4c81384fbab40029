/*
 * Keeps a growable array of reusable slots, guarded by a lock on the pool. allocate scans
 * round-robin from nextIndex until a slot's isGranted accepts this pool. release lowers the count
 * and resumes the continuations from getRequests outside the lock.
 */
package unnamed

import kotlin.coroutines.Continuation

abstract class SlotPool<S : PermissionChecker2<*>> {
  private var slots: Array<S?>? = null
  private var size = 0
  private var nextIndex = 0

  protected abstract fun createSlot(): S

  protected abstract fun newArray(size: Int): Array<S?>

  protected fun getSlots(): Array<S?>? = slots

  protected fun allocate(): S {
    var slots: Array<S?>
    return synchronized(this) {
      val currentSlots = this.slots
      when {
        currentSlots == null -> newArray(2).also { this.slots = it }
        // When the count reaches capacity, the array doubles (2 to 4, then 8) and existing slots
        // keep their indexes.
        size >= currentSlots.size -> currentSlots.copyOf(2 * currentSlots.size).also { this.slots = it }
        else -> currentSlots
      }.also { slots = it }
      var index = nextIndex
      var slot: S
      while (true) {
        slot = slots[index] ?: createSlot().also { slots[index] = it }
        index++
        if (index >= slots.size) index = 0
        if (slot.isGranted(this)) break // break when found and allocated free slot
      }
      nextIndex = index
      size = size + 1
      return@synchronized slot
    }
  }

  protected fun release(slot: S) {
    val outstandingRequests = synchronized(this) {
      size = size - 1
      // Once the pool is empty, the next allocate scan starts again at index 0.
      if (size == 0) nextIndex = 0
      slot.getRequests(this)
    }
    // Release waiting coroutines only after permits are updated
    outstandingRequests.forEach { k: Continuation<Unit>? -> k?.resumeWith(Result.success(Unit)) }
  }
}
