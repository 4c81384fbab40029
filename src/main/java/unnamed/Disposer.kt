package unnamed

/**
 * Disposed
 *
 *
 */
internal interface Disposer : Disposable
