package unnamed

/** The app's default key-value store under the name the tools screens use. */
typealias KvStore = KeyValueStore
