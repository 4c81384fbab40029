package unnamed

/** The app's default key-value store under the name the agreement dialog uses. */
typealias SpHelper = KeyValueStore
