package unnamed

open class SupervisorJobScope(job: Job?) : AbstractCoroutineBase(active = true), CoroutineJob {
    /**
     * Must run before inheritedFlag is initialized, because that walk starts from parentHandle.
     */
    init { initParentJob(job) }
    override val isSupervisor: Boolean get() = true
    override val inheritedFlag: Boolean = computeInheritedFlag()

    // true if any ancestor job reachable through child handles has the flag set
    private fun computeInheritedFlag(): Boolean {
        var parentJob = (parentHandle as? ChildHandleNode)?.job ?: return false
        while (true) {
            if (parentJob.inheritedFlag) return true
            parentJob = (parentJob.parentHandle as? ChildHandleNode)?.job ?: return false
        }
    }
}
