/*
 * Final class with no fields or methods, existing only as type.
 */
package unnamed;

public final class EmptyMarker {
}
