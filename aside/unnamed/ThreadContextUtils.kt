package unnamed

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element

/**
 * Restores the context of the current thread from the state captured in [oldState].
 */
@Suppress("UNCHECKED_CAST")
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // NO_THREAD_ELEMENTS means the update changed nothing, so there is nothing to restore.
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        oldState.restore(context)
    } else {
        // A single element's old state was returned directly, so the element is found again to
        // restore it.
        val element = context.fold(null, threadContextFinder)
        (element as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
    }
}

/**
 * Updates the state of the current thread, so that it matches the [context].
 */
@Suppress("UNCHECKED_CAST")
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is a count or element computed earlier, so the context is not counted
    // again.
    val countOrElement = oldState ?: countAll(context)
    return when {
        countOrElement == 0 -> NO_THREAD_ELEMENTS // very fast path when there are no thread context elements
        countOrElement is Int -> context.fold(ThreadState(context, countOrElement), threadContextFolder)
        else -> {
            // otherwise take slow-path
            (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
        }
    }
}

/**
 * Counts the [ThreadContextElement]s in [context]; a single element is returned itself.
 */
internal fun countAll(context: CoroutineContext): Any =
    context.fold(0, threadContextCounter)!!

private val threadContextCounter: (Any?, Element) -> Any? = { acc, element ->
    if (element is ThreadContextElement<*>) {
        // Returns 0 for no elements and the element itself for exactly one. For two, acc is that
        // element, so 1 + 1 gives 2.
        val count = (acc as? Int) ?: 1
        if (count == 0) element else count + 1
    } else {
        acc
    }
}

@JvmField
internal val NO_THREAD_ELEMENTS = Template("NO_THREAD_ELEMENTS")

/**
 * Finds the first [ThreadContextElement] of a context.
 */
private val threadContextFinder: (ThreadContextElement<*>?, Element) -> ThreadContextElement<*>? =
    { found, element ->
        found ?: element as? ThreadContextElement<*>
    }


/**
 * Updates every [ThreadContextElement] and records its old state in the [ThreadState].
 */
@Suppress("UNCHECKED_CAST")
private val threadContextFolder: (ThreadState, Element) -> ThreadState = { mutableState, element ->
    if (element is ThreadContextElement<*>) {
        // Each old state is appended in order so ThreadState.restore can undo every element.
        val oldState = element.updateThreadContext(mutableState.context)
        mutableState.append(element, oldState)
    }
    mutableState
}
