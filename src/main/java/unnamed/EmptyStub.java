/*
 * Final class whose body is empty, so it is purely a type.
 */
package unnamed;

public final class EmptyStub {
}
