/*
 * A Recyclable whose count is the constructor value and whose release does nothing.
 */
package unnamed

internal class FixedValueHandle(private val value: Int) : Recyclable {
    override val count: Int
        get() = value

    override fun release() {}
}
