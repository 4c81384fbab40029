/*
 * Wraps one public mutable value; toString yields the text "null" while value is unset.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableHolder<T> implements Serializable {
    public T value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
