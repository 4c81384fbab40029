package unnamed

/**
 * Creates a [SafeLazy] instance that uses the specified initialization function [initializer].
 */
public fun <T> lazy(initializer: () -> T): Lazy<T> = SafeLazy(initializer)

/**
 * Creates a new [Lazy] instance that uses the specified initialization function [initializer]
 * and the thread-safety [mode].
 */
public fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = when (mode) {
    // SYNCHRONIZED maps to SafeLazy, the same type the one-argument overload returns.
    LazyThreadSafetyMode.SYNCHRONIZED -> SafeLazy(initializer)
    LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazyImpl(initializer)
    LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(initializer)
}
