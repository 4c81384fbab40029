/*
 * Open dispatcher type that adds nothing to CoroutineDispatcherBase.
 */
package unnamed

internal open class BaseDispatcher : CoroutineDispatcherBase()
