package unnamed

/** The shared reward-video action under the name the power-save screen uses. */
typealias AdCallbacks = AdRetry
