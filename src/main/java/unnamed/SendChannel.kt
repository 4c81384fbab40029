/*
 * The sending side of a channel: suspending and immediate sends, closing and close handlers.
 */
package unnamed

interface SendChannel<in E> {
  suspend fun send(element: E)
  fun trySend(element: E): Any
  fun invokeOnClose(handler: (Throwable?) -> Unit)
  fun isClosedForSend(): Boolean
  fun close(cause: Throwable? = null): Boolean
}
