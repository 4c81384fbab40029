/*
 * Random source backed by the calling thread's ThreadLocalRandom, where from is inclusive and
 * until exclusive; until must exceed from, or ThreadLocalRandom throws IllegalArgumentException.
 */
package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {
    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    override val random: Random
        get() {
            return ThreadLocalRandom.current()
        }

    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }
}
