/*
 * Final class without any members; only its type is defined.
 */
package unnamed;

public final class EmptyKey {
}
