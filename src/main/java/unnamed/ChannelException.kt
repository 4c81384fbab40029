/*
 * Unchecked exception type offering no-argument and optional-message constructors, nothing more.
 */
package unnamed

public class ChannelException : RuntimeException {
    constructor() : super()
    constructor(s: String?) : super(s)
}
