package unnamed

/** Whether a screen that closed left an ad for the next screen to show when it resumes. */
object AdStateManager {
    /**
     * Kept in memory only, so it is false again in a new process.
     */
    private var pending = false

    fun setPending(pending: Boolean) {
        this.pending = pending
    }

    fun isPending(): Boolean = pending
}
