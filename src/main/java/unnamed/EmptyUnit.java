/*
 * Final class with an empty body that defines only a type.
 */
package unnamed;

public final class EmptyUnit {
}
