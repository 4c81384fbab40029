package unnamed

import kotlin.random.Random

/** Random whole numbers for the tools screens: [nextInt] draws from [from] up to, not including, [until]. */
object RandomUtil {
    /**
     * until must be greater than from, or Random.nextInt throws IllegalArgumentException.
     */
    fun nextInt(from: Int, until: Int): Int = Random.nextInt(from, until)
}
