package unnamed

/** The video form of the acceleration screen belongs to another product variant; this build shows the list form. */
object FeatureSwitch {
    /**
     * Always false, so the list form is always shown.
     */
    fun isEnabled(): Boolean = false
}
