/*
 * Serializable two-value holder with component-wise equality and destructuring.
 */
package unnamed

import java.io.Serializable

class Pair<A, B>(val first: A, val second: B) : Serializable {
    operator fun component1(): A = first

    operator fun component2(): B = second

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pair<*, *>) return false

        if (first != other.first) return false
        if (second != other.second) return false

        return true
    }

    override fun hashCode(): Int {
        // A null component hashes as 0. Pair(1, 2) hashes to 31 * 1 + 2 = 33.
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "($first, $second)"
    }
}
