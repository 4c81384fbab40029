/*
 * Combines a coroutine scope and a SendChannel behind one receiver.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

public interface SendingScope<E> : CoroutineScope, SendChannel<E>
