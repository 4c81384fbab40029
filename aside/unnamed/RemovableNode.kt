/*
 * A list head node: remove throws through failRemoveHead, isRemoved reports false, and isTailNode
 * checks whether next points to itself.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

public open class RemovableNode : LockFreeLinkedListNode() {
    open override fun remove(): Boolean = failRemoveHead()

    public val isTailNode: Boolean get() = next === this

    public fun failRemoveHead(): Nothing =
        throw IllegalStateException("head cannot be removed")

    public override val isRemoved: Boolean get() = false
}
