/*
 * A set view of the entries of a BackingMap. Size, emptiness, clearing, iteration, lookups and
 * removals all go straight to the map, so a change made through the view shows up in the map.
 * Adding entries throws UnsupportedOperationException. The bulk removeAll and retainAll calls
 * first run checkIsMutable on the map and then use the inherited loops.
 */
package unnamed

class MapEntrySetView<K, V>(private val backing: BackingMap<K, V>) :
    AbstractEntrySet<MutableMap.MutableEntry<K, V>, K, V>() {

    override val size: Int get() = backing.size

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
        throw UnsupportedOperationException()

    override fun clear() {
        backing.clear()
    }

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
        backing.containsAllEntries(elements)

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = backing.entriesIterator()

    override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean {
        return backing.removeEntry(element)
    }

    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    /**
     * hasEntry accepts a read-only Map.Entry and leaves the match to backing.containsEntry.
     */
    override fun hasEntry(element: Map.Entry<K, V>): Boolean {
        return backing.containsEntry(element)
    }
}
