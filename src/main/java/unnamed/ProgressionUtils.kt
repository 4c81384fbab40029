package unnamed

/**
 * Return the last element for arithmetic progression defined by [start], [end] and [step].
 * @param start First element in progression
 * @param end Last element in progression
 * @param step Step of progression. Must be non-zero.
 *  If [step] is positive then [end] should be greater than [start], otherwise [end] is returned.
 *  If [step] is negative then [end] should be smaller than [start], otherwise [end] is returned.
 */
internal fun getProgressionLastElement(start: Int, end: Int, step: Int): Int = when {
    // For step 2 from 1 to 10: (10 mod 2 - 1 mod 2) mod 2 = 1, so the last element is 9, the
    // largest value reachable from start.
    step > 0 -> if (start >= end) end else end - progressionDifferenceModulo(end, start, step)
    // Mirror of the positive case: from 10 down to 1 by -3 gives 10 + ((10-1) mod 3 = 0) = 1.
    step < 0 -> if (start <= end) end else end + progressionDifferenceModulo(start, end, -step)
    else -> throw kotlin.IllegalArgumentException("Step is zero.")
}

/**
 * Reduces each operand before subtracting so the difference never overflows Int, even for extreme
 * start and end.
 */
private fun progressionDifferenceModulo(a: Int, b: Int, c: Int): Int {
    return modInt(modInt(a, c) - modInt(b, c), c)
}

private fun modLong(a: Long, b: Long): Long {
    val mod = a % b
    return if (mod >= 0) mod else mod + b
}

private fun progressionDifferenceModuloLong(a: Long, b: Long, c: Long): Long {
    return modLong(modLong(a, c) - modLong(b, c), c)
}

/**
 * Returns a non-negative remainder for a positive b; plain % keeps the sign of a, e.g. -7 % 3 = -1
 * becomes 2.
 */
private fun modInt(a: Int, b: Int): Int {
    val mod = a % b
    return if (mod >= 0) mod else mod + b
}

/**
 * Long variant of [getProgressionLastElement]. The last element is calculated using modulo
 * to avoid overflow in the addition of [end] and [step].
 */
internal fun getProgressionLastElementLong(start: Long, end: Long, step: Long): Long = when {
    // Same arithmetic as the Int version, applied to Long bounds.
    step > 0 -> if (start >= end) end else end - progressionDifferenceModuloLong(end, start, step)
    step < 0 -> if (start <= end) end else end + progressionDifferenceModuloLong(start, end, -step)
    else -> throw kotlin.IllegalArgumentException("Step is zero.")
}
