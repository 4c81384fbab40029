/*
 * Final class without fields or methods; only the type name exists.
 */
package unnamed;

public final class EmptyCell {
}
