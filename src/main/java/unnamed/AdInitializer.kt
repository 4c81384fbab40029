package unnamed

/** The wallpaper screens' name for [AriaDownloadManagement], which sets up downloads and the wallpaper folders. */
typealias AdInitializer = AriaDownloadManagement
