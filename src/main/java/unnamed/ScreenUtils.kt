package unnamed

/** The screen's size in px: [ScreenSize] under the name the dialogs and wallpaper grids use. */
typealias ScreenUtils = ScreenSize
