/*
 * An open internal subclass of PlatformCompatBase that adds no members.
 */
package unnamed

internal open class PlatformAdapterCompat : PlatformCompatBase()
