package unnamed

/**
 * Four-argument function type whose invoke returns R.
 */
interface Function4<in P1, in P2, in P3, in P4, R> : FunctionBase<R> {

    /** Invokes the function with the specified arguments. */
    fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
