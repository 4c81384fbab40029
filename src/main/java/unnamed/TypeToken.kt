/*
 * Abstract generic class with no members of its own.
 */
package unnamed

abstract class TypeToken<T>
