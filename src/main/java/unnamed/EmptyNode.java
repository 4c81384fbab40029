/*
 * Final class declaring no members; it provides just a type.
 */
package unnamed;

public final class EmptyNode {
}
