package unnamed

/**
 * Null provider data
 *
 *
 */
internal object NullProvider {
    /**
     * Always null; callers get no value from this object.
     */
    val emptyValue: EmptyValue?
        get() = null
}
