/*
 * Declares an open, member-less subclass of TaskBase for others to extend.
 */
package unnamed

internal open class ChainBase : TaskBase() {
}
