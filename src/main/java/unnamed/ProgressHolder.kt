package unnamed

/** A progress percentage carried between the ticks of a timer. */
class ProgressHolder {
    /**
     * Starts at 0. It is held by reference so each tick can update the same value.
     */
    var progress: Int = 0
}
