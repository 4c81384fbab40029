/*
 * A Session tied to one subclass-supplied thread; wakeUp unparks that thread when called from
 * another thread, and scheduleResume hands delayed tasks to Scheduler.
 */
package unnamed

import java.util.concurrent.locks.LockSupport

abstract class ThreadLoop : Session() {

    protected abstract val thread: Thread

    protected open fun scheduleResume(time: Long, task: Delay.CancellableContinuation) {
        Scheduler.schedule(time, task)
    }

    protected fun wakeUp() {
        val t = thread
        // The loop thread waking itself is skipped, since a thread running this code is not
        // parked.
        if (Thread.currentThread() != t) {
            Tracker.checkAvailable()
            LockSupport.unpark(t)
        }
    }
}
