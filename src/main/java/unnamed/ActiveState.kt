/*
 * Singleton Marker whose only behavior is printing itself as Active.
 */
package unnamed

internal object ActiveState : Marker {
    override fun toString(): String = "Active"
}
