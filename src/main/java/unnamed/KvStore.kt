package unnamed

/** The tools' name for the app's key-value store. */
typealias KvStore = KeyValueStore
