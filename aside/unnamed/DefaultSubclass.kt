/*
 * An open, empty BaseType subclass that adds no members of its own.
 */
package unnamed

internal open class DefaultSubclass : BaseType() {
}
