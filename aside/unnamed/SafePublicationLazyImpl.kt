/*
 * Lazy value whose initializer may run on several threads at once. Only the first result stored by
 * compare-and-set is published and returned to every caller. The value field starts at the
 * UNINITIALIZED sentinel and is swapped once through a field updater bound to its name. The
 * initializer is dropped afterwards.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class SafePublicationLazyImpl<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile private var initializer: (() -> T)? = initializer

    // field name is looked up by VALUE_UPDATER
    @Volatile private var TTuCs: Any? = UNINITIALIZED

    private val lock: Any = UNINITIALIZED

    override val value: T
        get() {
            val _v1 = TTuCs
            if (_v1 !== UNINITIALIZED) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            val initializerValue = initializer
            if (initializerValue != null) {
                val newValue = initializerValue()
                // A thread that loses the race discards its own result and falls through to read
                // the winner's value.
                if (VALUE_UPDATER.compareAndSet(this, UNINITIALIZED, newValue)) {
                    initializer = null
                    return newValue
                }
            }
            @Suppress("UNCHECKED_CAST")
            return TTuCs as T
        }

    override fun isInitialized(): Boolean = TTuCs !== UNINITIALIZED

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Serializes as an already initialized lazy, so serialization forces evaluation first.
     */
    private fun writeReplace(): Any = InitializedLazyImpl(value)

    companion object {
        private val VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater<SafePublicationLazyImpl<*>, Any>(
            SafePublicationLazyImpl::class.java, Any::class.java, "TTuCs"
        )
    }
}
