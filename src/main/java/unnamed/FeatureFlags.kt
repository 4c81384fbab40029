package unnamed

/** Switches of optional screen behaviour; this build turns the feedback form's input checks on. */
object FeatureFlags {
    /** The feedback form enables submit only once both fields are filled, counts the text and preselects a type. */
    fun isEnabled(): Boolean = true
}
