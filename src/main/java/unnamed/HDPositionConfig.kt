package unnamed

/** Looks of other product variants (old version, old end splash, universal style); this build has the default look. */
object HDPositionConfig {
    /**
     * All false, so every check takes the default-look branch.
     */
    fun isOldVersion(): Boolean = false

    fun isEndSplashOld(): Boolean = false

    fun isUniversalStyle(): Boolean = false
}
