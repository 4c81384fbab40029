package unnamed;

/**
 * The null checks that the decompiled Java screens call: each throws a NullPointerException naming the parameter or
 * expression when the value is null.
 */
public final class Intrinsics {
    /**
     * Never instantiated; only the static checks are used.
     */
    private Intrinsics() {
    }

    /**
     * Returns normally for any non-null value and throws as soon as it sees null.
     */
    public static void TTuCs(Object parameter, String name) {
        if (parameter == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void avephSA(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
