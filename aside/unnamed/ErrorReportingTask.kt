/*
 * A ScopedTask that passes each exception it handles to its context's reportError, then returns
 * true.
 */
package unnamed

internal open class ErrorReportingTask(
    parentContext: TaskContext,
    active: Boolean
) : ScopedTask<Unit>(parentContext, initParentJob = true, active = active) {
    override fun handleException(exception: Throwable): Boolean {
        context.reportError(exception)
        return true
    }
}
