/*
 * Extends Scope with a method turning an element into a CoroutineContext, and copy.
 */
package unnamed

interface ContextScope<in S> : Scope<S> {
    fun withElement(element: CoroutineContext.Element): CoroutineContext
    fun copy(): ContextScope<S>
}
