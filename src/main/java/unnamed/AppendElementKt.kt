/*
 * Appends element via transform when given, else as a char sequence or Char, else via toString.
 */
package unnamed

internal fun <T> Appendable.appendElement(
  element: T,
  transform: ((T) -> CharSequence)?,
) {
  when {
    transform != null -> append(transform(element))
    element is CharSequence? -> append(element)
    element is Char -> append(element as Char)
    else -> append(element.toString())
  }
}
