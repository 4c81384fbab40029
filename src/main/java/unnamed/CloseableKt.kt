/*
 * Closes the receiver if non-null; with a cause, close failures become suppressed on it.
 */
package unnamed

import java.io.Closeable

public fun Closeable?.closeFinally(cause: Throwable?): Unit = when {
  this == null -> {}
  cause == null ->
    close()
  else ->
    try {
      close()
    } catch (closeException: Throwable) {
      cause.addSuppressed(closeException)
    }
}
