package unnamed

import com.tencent.mmkv.MMKV

/**
 * Key-value store on MMKV. An instance is a named store (putString/getString); the companion is the app's default
 * store, whose get(key, default) returns a value of the default's type (callers cast it).
 */
open class KeyValueStore(name: String) {

    /**
     * The same name opens the same MMKV store, so instances with one name share their data.
     */
    private val kv: MMKV = MMKV.mmkvWithID(name)

    fun putString(key: String, value: String) {
        kv.encode(key, value)
    }

    fun getString(key: String, default: String?): String? = kv.decodeString(key, default)

    companion object {
        // Looked up on every access rather than held.
        private val store: MMKV get() = MMKV.defaultMMKV()

        /** The store itself, for callers that write `X.instance.get(..)`. */
        val instance: Companion get() = this

        // The runtime type of default picks the decoder: 0 reads an Int and 0L reads a Long. A
        // Double default such as 1.5 falls to the string branch and comes back as the text "1.5".
        fun get(key: String, default: Any = ""): Any = when (default) {
            is Int -> store.decodeInt(key, default)
            is Long -> store.decodeLong(key, default)
            is Float -> store.decodeFloat(key, default)
            is Boolean -> store.decodeBool(key, default)
            else -> store.decodeString(key, default.toString()) ?: default
        }

        // Doubles and any other types are stored as their toString text.
        fun put(key: String, value: Any) {
            when (value) {
                is Int -> store.encode(key, value)
                is Long -> store.encode(key, value)
                is Float -> store.encode(key, value)
                is Boolean -> store.encode(key, value)
                else -> store.encode(key, value.toString())
            }
        }

        fun save(key: String, value: Any) = put(key, value)

        fun delete(key: String) {
            store.removeValueForKey(key)
        }
    }
}
