package unnamed

/** The "park" variant's short function list and grid; this build is not that variant. */
object ActionHDConfig {
    /**
     * Always false, so paths that only the park variant takes never run.
     */
    fun isPark(): Boolean = false
}
