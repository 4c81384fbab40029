package unnamed

import java.util.Locale
import kotlin.random.Random

/** A random figure with two decimals, e.g. "37.52", as the battery tab's list shows it. */
object RandomNumbers {
    /**
     * The upper bound is exclusive, yet rounding can still print "100.00". Locale.US keeps the dot
     * as the decimal mark.
     */
    fun next(): String = String.format(Locale.US, "%.2f", Random.nextDouble(1.0, 100.0))
}
