package unnamed

fun <K, V> Map<K, V>.getOrFail(key: K): V {
    // MapWithDefault maps answer through their own default lookup instead of the missing-key check
    // below.
    if (this is MapWithDefault) {
        return this.getOrImplicitDefault(key)
    }
    // A stored null value is returned; only a missing key fails
    val value = get(key)
    if (value == null && !containsKey(key)) {
        throw NoSuchElementException("Key $key is missing in the map.")
    }
    @Suppress("UNCHECKED_CAST")
    return value as V
}
