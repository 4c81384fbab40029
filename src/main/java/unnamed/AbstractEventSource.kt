/*
 * An empty abstract class with no members, parameters or explicit supertype.
 */
package unnamed

abstract class AbstractEventSource
