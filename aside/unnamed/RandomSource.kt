/*
 * Adapts a subclass-supplied java.util.Random to RandomBase by forwarding each number request to
 * it.
 */
package unnamed

import java.util.Random

public abstract class RandomSource : RandomBase() {
    public abstract val random: Random

    override fun nextInt(): Int = random.nextInt()

    override fun nextLong(): Long = random.nextLong()

    override fun nextInt(until: Int): Int = random.nextInt(until)

    /**
     * Draws one full random int and hands it with bitCount to BitOps.upperBits.
     */
    override fun nextBits(bitCount: Int): Int = BitOps.upperBits(random.nextInt(), bitCount)
}
