package unnamed

import java.util.UUID

/** Unique ids for screens. */
object IdGenerator {
    /**
     * A random UUID, 36 characters with hyphens, needing no shared counter.
     */
    fun next(): String = UUID.randomUUID().toString()
}
