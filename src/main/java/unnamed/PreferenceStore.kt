package unnamed

/** The app's default key-value store under the name the cache clean uses. */
typealias PreferenceStore = KeyValueStore
