/*
 * Final class with no fields or methods, only its type identity.
 */
package unnamed;

public final class EmptyTag {
}
