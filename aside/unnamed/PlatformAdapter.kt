/*
 * An open internal subclass of PlatformBase that adds no members.
 */
package unnamed

internal open class PlatformAdapter : PlatformBase()
