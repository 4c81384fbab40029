package unnamed

/** The app's default key-value store under the name the battery tab and the agreement pages use. */
typealias SpHelper = KeyValueStore
