package unnamed

/** A progress value shared between a timer task and the screen. */
class ProgressCounter {
    /**
     * Starts at 0. It is held by reference so a timer task can change what the screen reads.
     */
    var value = 0
}
