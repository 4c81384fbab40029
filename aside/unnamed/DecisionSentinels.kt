/*
 * Two named Sentinel markers, exposed as static fields through @JvmField.
 */
package unnamed

/**
 * 哨兵占位符
 */
internal object DecisionSentinels {
    @JvmField
    val NO_DECISION: Any = Sentinel("NO_DECISION")
    @JvmField
    val RETRY_ATOMIC: Any = Sentinel("RETRY_ATOMIC")
}
