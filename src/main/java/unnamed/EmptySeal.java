/*
 * Final class containing no fields or methods, only a type.
 */
package unnamed;

public final class EmptySeal {
}
