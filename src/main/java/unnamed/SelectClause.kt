/*
 * An Emitter whose collect never returns normally, as its Nothing return type shows.
 */
package unnamed

public interface SelectClause<T> : Emitter<T> {

    override suspend fun collect(emitter: ValueEmitter<T>): Nothing
}
