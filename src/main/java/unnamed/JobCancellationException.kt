package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * Subclass of [CancellationException] that carries debugging information in its [cause]
 * and [message].
 */
internal class JobCancellationException(
    message: String,
    cause: Throwable?,
    @Transient val job: Job // "Transient" to make sure that job is not serialized
) : CancellationException(message) {
    init {
        if (cause != null) initCause(cause)
    }

    /**
     * Skips capturing a stack trace, so creating this exception stays cheap.
     */
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
    /**
     * Equal when message, job and cause all match.
     */
    override fun equals(other: Any?): Boolean =
        other === this ||
                other is JobCancellationException && other.message == message && other.job == job && other.cause == cause
    /**
     * Combines the same three fields that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int = (message!!.hashCode() * 31 + job.hashCode()) * 31 + (cause?.hashCode() ?: 0)
    override fun toString(): String = "${super.toString()}; job=$job"
}
