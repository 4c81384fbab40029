/*
 * Re-exposes the COROUTINE_SUSPENDED marker through a JVM-static getter, read on each access.
 */
package unnamed

/**
 * @suppress
 */
@PublishedApi
internal open class CoroutineUtils : UtilsBase() {
    companion object {
        @JvmStatic
        val coroutineSuspended: Any get() = SuspendMarkers.COROUTINE_SUSPENDED
    }
}
