/*
 * Holds one process-wide Boolean flag, false until a caller sets it.
 */
package unnamed

object FlagStore {
    var enabled: Boolean = false
}
