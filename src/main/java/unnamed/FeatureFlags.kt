package unnamed

/**
 * Switches of optional screen behaviour in this build: the feedback form's input checks are on, and the privacy
 * check keeps the default look (its app icons spaced apart).
 */
object FeatureFlags {
    /** The feedback form enables submit only once both fields are filled, counts the text and preselects a type. */
    fun isEnabled(): Boolean = true

    /**
     * False keeps the privacy check's app icons spaced apart.
     */
    fun shouldSkipSpacing(): Boolean = false
}
