package unnamed

/**
 * Represents a value with lazy initialization.
 */
interface Lazy<out T> {
    /**
     * Gets the lazily initialized value of the current Lazy instance.
     */
    val value: T
}
