package unnamed

import kotlin.random.Random

/** Random whole numbers: [nextInt] is from from (inclusive) to until (exclusive). */
object RandomUtils {
    /**
     * from must be below until, or this throws IllegalArgumentException.
     */
    fun nextInt(from: Int, until: Int): Int = Random.nextInt(from, until)
}
