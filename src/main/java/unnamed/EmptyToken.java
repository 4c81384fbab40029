/*
 * Final class declaring nothing inside; just a type name is provided.
 */
package unnamed;

public final class EmptyToken {
}
