/*
 * Declares a channel side that can register a select clause, send an element, and receive.
 */
package unnamed

public interface ChannelEndpoint<E> {
    public abstract fun registerSelect(element: E, select: kotlinx.coroutines.internal.TntlHV.TntlHV_2?): ResultToken?

    public abstract fun send(element: E)

    public abstract fun receiveOrNull(): Any
}
