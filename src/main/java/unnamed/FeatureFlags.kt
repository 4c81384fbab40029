package unnamed

/** Layout switches of the product variants; this build keeps the default look (the app icons of the privacy check spaced apart). */
object FeatureFlags {
    fun shouldSkipSpacing(): Boolean = false
}
