/*
 * A JobNode that is also a ChildHandle: parent reports the inherited job, invoke ignores its cause
 * and passes job to childJob.notifyChildCancelled, and childCancelled delegates to job.
 */
package unnamed

internal class ChildHandler(
    @JvmField val childJob: JobSupport
) : JobNode(), ChildHandle {

    override val parent: Job
        get() = job

    final override fun invoke(cause: Throwable?) {
        childJob.notifyChildCancelled(job)
    }

    override fun childCancelled(cause: Throwable): Boolean = job.childCancelled(cause)
}
