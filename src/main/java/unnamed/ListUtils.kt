package unnamed

/** Kotlin's list builders under the names the screens call (asMutableList = mutableListOf). */
object ListUtils {
    fun <T> asMutableList(vararg elements: T): MutableList<T> = mutableListOf(*elements)

    /**
     * Always returns a new list, even when the input is already mutable.
     */
    fun <T> toMutableList(elements: Collection<T>): MutableList<T> = elements.toMutableList()
}
