/*
 * An open class with no members of its own; everything comes from CollectionAdders.
 */
package unnamed

open class BaseSubject : CollectionAdders()
