package unnamed

class ThreadHolder(private val thread: Thread) : ThreadBase() {
    /**
     * Always returns the thread passed to the constructor.
     */
    override fun getThread(): Thread = thread
}
