package unnamed

/**
 * Create current thread scheduler instance
 * @return A scheduler instance
 */
fun createCurrentThreadDispatcher(): ThreadDispatcher {
    // Binds the dispatcher to the thread that calls this function.
    return ThreadDispatcherImpl(Thread.currentThread())
}
