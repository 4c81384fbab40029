/*
 * Helpers for building, running in, cancelling and checking coroutine scopes, each built around
 * the Job found in the scope's context.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * 以给定的上下文创建协程作用域。
 * 如果上下文中没有[Job]元素，则添加一个新的[Job]。
 */
fun createScope(context: CoroutineContext): CoroutineScope =
    CoroutineScopeImpl(if (context[Job] != null) context else context + Job())

/**
 * 在新的作用域协程中执行[block]并返回其结果。
 */
suspend fun <R> withScope(block: suspend CoroutineScope.() -> R): R =
    suspendCoroutineUninterceptedOrReturn { uCont ->
        val coroutine = ScopeCoroutine(uCont.context, uCont)
        // The value returned here is either the block's result or the suspension marker, and
        // suspendCoroutineUninterceptedOrReturn uses it to decide whether the caller suspends.
        startUndispatchedOrReturn(coroutine, coroutine, block)
    }

/**
 * 取消作用域的[Job]；作用域没有[Job]时抛出[IllegalStateException]。
 */
fun CoroutineScope.cancelScope(cause: CancellationException? = null) {
    checkNotNull(coroutineContext[Job]) { "Scope cannot be cancelled because it does not have a job: $this" }.cancel(cause)
}

/**
 * 创建带有[SupervisorJob]和[Dispatchers.Default]的协程作用域。
 */
fun createDefaultScope(): CoroutineScope = CoroutineScopeImpl(SupervisorJob() + Dispatchers.Default)

/**
 * 检查作用域的Job是否是活跃的；没有Job时视为活跃。
 */
inline val CoroutineScope.isActive: Boolean
    get() {
        val job = coroutineContext[Job]
        // A scope with no Job counts as active, so a loop that checks this never stops on such a
        // scope.
        return job == null || job.isActive
    }
