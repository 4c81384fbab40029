/*
 * Declares a private open subclass of LinkedHashSetHolder that adds nothing of its own.
 */
package unnamed

private open class DefaultHolder : LinkedHashSetHolder()
