/*
 * Final class with an empty body; only the type is declared.
 */
package unnamed;

public final class EmptyShell {
}
