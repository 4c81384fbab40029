/*
 * A single-method interface in which invoke maps a P1 to an R; lambdas convert to it.
 */
package unnamed

fun interface Function1<P1, R> : Function<R> {

    fun invoke(value: P1): R
}
