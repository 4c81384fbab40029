/*
 * Declares a suspending sink that accepts values of type T.
 */
package unnamed

interface ValueEmitter<T> {
    suspend fun emit(value: T)
}
