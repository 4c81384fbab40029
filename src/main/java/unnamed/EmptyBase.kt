/*
 * Open class with no members, usable only as a base.
 */
package unnamed

open class EmptyBase
