/*
 * Unchecked exception with no message, cause or members of its own.
 */
package unnamed

class ChannelClosedException : RuntimeException()
