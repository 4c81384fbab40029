package unnamed

/** Where a wallpaper goes: the home screen, the lock screen or both. */
enum class WallpaperTarget {
    DesktopWallpaper,
    LockWallpaper,
    DesktopAndLockWallpaper,
}

/** The preview screen's name for [WallpaperTarget]. */
typealias WallpaperType = WallpaperTarget
