/*
 * Process-wide mutable timestamp and priority, both starting at zero.
 */
package unnamed

object TimestampPriorityState {
    var timestamp: Long = 0

    var priority: Int = 0
}
