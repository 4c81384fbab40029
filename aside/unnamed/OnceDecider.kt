/*
 * Lets one value be decided once and then reused by every later resolve call. resolve computes a
 * desired value only while _consensus still holds the NO_DECISION sentinel. decide publishes that
 * value with a compare-and-set, and complete gets the winning value even when another thread beat
 * this call.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class OnceDecider<T> : Decider() {

    override fun asDecider(): OnceDecider<*> = this

    open fun getWaitTime(): Long = 0

    @Volatile
    private var _consensus: Any? = DecisionSentinels.NO_DECISION

    @Suppress("UNCHECKED_CAST")
    final override fun resolve(value: Any?): Any? {
        var consensus = _consensus

        if (consensus === DecisionSentinels.NO_DECISION) {
            consensus = decide(compute(value as T))
        }
        complete(value as T, consensus)
        return consensus
    }

    abstract fun compute(value: T): Any?

    fun decide(desired: Any?): Any? {
        val old = _consensus
        if (old !== DecisionSentinels.NO_DECISION) return old
        // If the compare-and-set fails, another thread decided first, so the volatile read below
        // returns that thread's value.
        if (consensusUpdater.compareAndSet(this, DecisionSentinels.NO_DECISION, desired)) return desired
        return _consensus
    }

    abstract fun complete(value: T, old: Any?)

    private companion object {
        private val consensusUpdater: AtomicReferenceFieldUpdater<OnceDecider<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(OnceDecider::class.java, Any::class.java, "_consensus")
    }
}
