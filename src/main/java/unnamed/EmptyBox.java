/*
 * Final class declaring no members; it serves purely as a type.
 */
package unnamed;

public final class EmptyBox {
}
