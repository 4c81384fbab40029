/*
 * Ties a coroutine body to the completion machinery in AbstractCoroutineBase, acting as both the
 * Continuation that receives the body's result and the scope the body runs in. startCoroutine
 * hands the block to the CoroutineStart. resumeWith then records the result once through
 * makeCompletingOnce. The final state reaches onCompletedInternal, which routes it to onCompleted
 * or onCancelled for subclasses.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * 协程的抽象基类，同时作为[Continuation]和[CoroutineScope]。
 */
abstract class AbstractCoroutine<in T>(
    /**
     * 父上下文，与此协程合并后作为此协程的[context]。
     */
    parentContext: CoroutineContext,
    initParentJob: Boolean,
    active: Boolean
) : AbstractCoroutineBase(active), Continuation<T>, CoroutineScope {
    /**
     * [initParentJob]为`true`时，以父上下文中的[Job]初始化父作业。
     */
    init { if (initParentJob) initParentJobInternal(parentContext[Job]) }

    /**
     * Adding this places the coroutine as an element of its own context, and it replaces any
     * parentContext element that has the same key.
     */
    @Suppress("LeakingThis")
    final override val context: CoroutineContext = parentContext + this

    override val coroutineContext: CoroutineContext
        get() = context

    /**
     * 按[start]方式，以[receiver]为接收者启动[block]
     */
    @OptIn(InternalCoroutinesApi::class)
    public fun <R> startCoroutine(
        start: CoroutineStart,
        receiver: R,
        block: suspend R.() -> T
    ) {
        start(block, receiver, this)
    }

    override val isActive: Boolean
        get() = super.isActive

    @Suppress("UNCHECKED_CAST")
    final override fun onCompletedInternal(state: Any?) {
        // A CompletedExceptionally state is reported as a failure with its cause and handled flag;
        // any other state is cast to T unchecked.
        if (state is CompletedExceptionally)
            onCancelled(state.cause, state.handled)
        else
            onCompleted(state as T)
    }

    /**
     * 当协程成功完成且带有结果[value]时，将调用此函数。
     */
    protected open fun onCompleted(value: T) {}

    /**
     * 当协程因异常[cause]而完成时，将调用此函数。
     */
    protected open fun onCancelled(cause: Throwable, handled: Boolean) {}

    override fun cancellationExceptionMessage(): String = "${classSimpleName(this)} was cancelled"

    override fun nameString(): String =
        nameOf(context)?.let {
            "\"$it\":${super.nameString()}"
        } ?: super.nameString()

    /**
     * 在此协程的上下文中处理异常。
     */
    final override fun handleException(exception: Throwable) {
        handleCoroutineException(context, exception)
    }

    // 由[resumeWith]调用
    protected open fun afterResume(state: Any?) {
        afterCompletion(state)
    }

    public final override fun resumeWith(result: Result<T>) {
        val state = makeCompletingOnce(result.toState())
        // When makeCompletingOnce returns waitingState, afterResume is not called from here.
        if (state === waitingState) return
        afterResume(state)
    }
}
