/*
 * Final class without members; the declaration supplies only a type.
 */
package unnamed;

public final class EmptySlot {
}
