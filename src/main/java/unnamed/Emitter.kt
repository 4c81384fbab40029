/*
 * Declares one suspending collect operation that receives a ValueEmitter.
 */
package unnamed

/**
 * Emitting element
 *
 *
 */
interface Emitter<T> {
    suspend fun collect(emitter: ValueEmitter<T>)
}
