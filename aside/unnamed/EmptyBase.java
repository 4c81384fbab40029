/*
 * Abstract class with no members; it only gives subclasses a type.
 */
package unnamed;

public abstract class EmptyBase {
}
