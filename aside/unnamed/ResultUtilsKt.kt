package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation

/**
 * 将[Result]转换为完成状态：失败时包装为[CompletedExceptionally]，
 * 成功且给出[onCancellation]时包装为[CompletedWithCancellation]，否则为结果值本身。
 */
public fun <T> Result<T>.toState(
    onCancellation: ((cause: Throwable) -> Unit)? = null
): Any? = fold(
    onSuccess = { if (onCancellation != null) CompletedWithCancellation(it, onCancellation) else it },
    onFailure = { CompletedExceptionally(it) }
)

/**
 * 将完成状态还原为[Result]。
 */
@Suppress("UNCHECKED_CAST")
public fun <T> Any?.unwrapResult(continuation: Continuation<T>): Result<T> =
    if (this is CompletedExceptionally) Result.failure(cause) else Result.success(this as T)

/**
 * 将[Result]转换为完成状态，失败时包装为[CompletedExceptionally]。
 */
public fun <T> Result<T>.toCompletionState(caller: CancellableContinuation<*>): Any? = fold(
    onSuccess = { it },
    onFailure = { CompletedExceptionally(it) }
)
