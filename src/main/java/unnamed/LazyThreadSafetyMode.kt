package unnamed

/**
 * Specifies how a [Lazy] instance synchronizes initialization among multiple threads.
 */
enum class LazyThreadSafetyMode {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal values.
     */
    SYNCHRONIZED,

    PUBLICATION,

    NONE
}
