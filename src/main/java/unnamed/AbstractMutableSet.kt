package unnamed

/**
 * Base class for mutable sets built on [java.util.AbstractSet].
 */
abstract class AbstractMutableSet<E> protected constructor() : java.util.AbstractSet<E>(), MutableSet<E> {
    /**
     * Subclasses supply size and iterator, and java.util.AbstractSet derives the other operations
     * from them.
     */
    abstract override val size: Int
}
