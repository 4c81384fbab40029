package unnamed

/**
 * Casts the given [instance] to the supplied [matchable] or fails with [ClassCastException]
 */
inline fun <T : Any> cast(matchable: Matchable<T>, instance: Any?): T =
    if (matchable.matches(instance)) instance as T else throw ClassCastException("Value cannot be cast to ${matchable.key}")
