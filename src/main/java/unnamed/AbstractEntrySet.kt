package unnamed

/**
 * Base class for sets of map entries.
 *
 * @param E the type of entries in this set.
 * @param K key type of the map.
 * @param V value type of the map.
 */
internal abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {

    abstract fun hasEntry(entry: Map.Entry<K, V>): Boolean
    abstract fun removeEntry(entry: Map.Entry<*, *>): Boolean

    fun containsEntry(element: E): Boolean = hasEntry(element)

    /**
     * Final so membership always goes through hasEntry, which takes any entry with matching key
     * and value types.
     */
    final override operator fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    /**
     * Final so removal always goes through removeEntry, which accepts an entry of any key and
     * value types.
     */
    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }
}
