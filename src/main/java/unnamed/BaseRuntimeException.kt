/*
 * Open RuntimeException subclass, built with no message or cause, that other exceptions can
 * extend.
 */
package unnamed

open class BaseRuntimeException : RuntimeException()
