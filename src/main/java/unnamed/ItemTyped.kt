/*
 * Contract for objects that expose an integer item type.
 */
package unnamed

interface ItemTyped {
    val itemType: Int
}
