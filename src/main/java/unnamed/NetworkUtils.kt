package unnamed

/** The wallpaper grid's name for [NetworkUtils2]. */
typealias NetworkUtils = NetworkUtils2
