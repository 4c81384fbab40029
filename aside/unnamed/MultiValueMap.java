/*
 * Declares an interface that adds nothing to BaseMultiMap under the same K and V.
 */
package unnamed;

public interface MultiValueMap<K, V> extends BaseMultiMap<K, V> {
}
