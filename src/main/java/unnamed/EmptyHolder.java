/*
 * Final class that declares nothing beyond its own type name.
 */
package unnamed;

public final class EmptyHolder {
}
