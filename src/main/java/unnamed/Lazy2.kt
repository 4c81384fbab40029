/*
 * Extends SelectClause with a read-only value of the same type T.
 */
package unnamed

interface Lazy2<T> : SelectClause<T> {
    val value: T
}
