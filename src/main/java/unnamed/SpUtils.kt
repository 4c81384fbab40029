package unnamed

/** The app's default key-value store under the name CommonUtil uses. */
typealias SpUtils = KeyValueStore
