package unnamed

/**
 * Recyclable data
 *
 *
 */
interface Recyclable {
    /**
     * Frees whatever the implementation holds; count is read separately.
     */
    fun release()
    val count: Int
}
