/*
 * Final class with no members at all, just a distinct type.
 */
package unnamed;

public final class EmptyFlag {
}
