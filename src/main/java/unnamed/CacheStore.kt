package unnamed

/** The app's default key-value store under the name the home tab and the notification clean use. */
typealias CacheStore = KeyValueStore
