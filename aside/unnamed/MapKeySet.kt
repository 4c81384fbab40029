/*
 * Presents the keys of a BackingMap as a live set: size, lookup, iteration, clear and removal all
 * act on the backing map directly, while adding is unsupported.
 */
package unnamed

internal class MapKeySet<E>(private val backing: BackingMap<E, *>) : MutableSetBase<E>() {
    override val size: Int
        get() = backing.size


    override fun iterator(): MutableIterator<E> = backing.keyIterator()

    override fun add(element: E): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException()

    override fun clear() = backing.clear()

    override operator fun contains(element: E): Boolean = element in backing

    override fun isEmpty(): Boolean = backing.isEmpty()

    /**
     * Treats a negative result from removeKey as key absent.
     */
    override fun remove(element: E): Boolean = backing.removeKey(element) >= 0

    override fun removeAll(elements: Collection<E>): Boolean {
        // Checks mutability before delegating, so a read-only backing map fails first.
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
