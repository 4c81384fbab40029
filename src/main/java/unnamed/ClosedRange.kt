package unnamed

public interface ClosedRange<T: Comparable<T>> {
  public val start: T
  public val endInclusive: T

  /**
   * Both ends are inclusive. An empty range (start above end) contains nothing.
   */
  public operator fun contains(value: T): Boolean = value >= start && value <= endInclusive

  /**
   * Checks whether this range is empty.
   * @return `true` if this range is empty; `false` otherwise.
   */
  public fun isEmpty(): Boolean = start > endInclusive
}
