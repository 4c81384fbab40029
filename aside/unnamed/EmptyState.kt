/*
 * Job state with no handlers: active or new, and no node list.
 */
package unnamed

internal class EmptyState(override val isActive: Boolean) : IncompleteState {

    override val snapshot: NodeList?
        get() = null

    override fun toString(): String = "Empty{${if (isActive) "Active" else "New"}}"
}
