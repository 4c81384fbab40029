/*
 * A Lazy that already holds its value, so isInitialized is always true; toString prints that
 * value.
 */
package unnamed

import java.io.Serializable

class InitializedLazy<out T>(value: T) : kotlin.Lazy<T>, Serializable {
    override val value: T = value

    override fun isInitialized(): Boolean = true

    override fun toString(): String {
        return value.toString()
    }
}
