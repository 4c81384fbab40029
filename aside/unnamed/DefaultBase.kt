/*
 * Declares an open, member-less subclass of AbstractBase that others may extend.
 */
package unnamed

internal open class DefaultBase : AbstractBase() {
}
