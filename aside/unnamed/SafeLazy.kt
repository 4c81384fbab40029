/*
 * Computes a value once on first read with double-checked locking, caching it in a volatile field
 * and dropping the initializer afterwards, so later reads skip the lock entirely.
 */
package unnamed

import java.io.Serializable

internal class SafeLazy<T>(initializer: () -> T, lock: Any? = null) : LazyValue<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile
    private var cachedValue: Any? = Uninitialized
    /**
     * With no lock supplied, the instance itself is the monitor.
     */
    private val lock = lock ?: this
    override val value: T
        get() {
            val _v1 = cachedValue
            if (_v1 !== Uninitialized) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }
            return synchronized(lock) {
                val _v2 = cachedValue
                // Re-check under the lock, since another thread may have initialized the value
                // while this one waited.
                if (_v2 !== Uninitialized) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, nothing is cached and the next read runs it
                    // again.
                    val typedValue = initializer!!()
                    cachedValue = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    fun isInitialized(): Boolean {
        return cachedValue !== Uninitialized
    }

    override fun toString(): String {
        return if (isInitialized()) value.toString() else "Lazy value not initialized yet."
    }

    /**
     * Serialization writes the computed value, forcing initialization first.
     */
    private fun writeReplace(): Any {
        return SerializedLazy(value)
    }

}
