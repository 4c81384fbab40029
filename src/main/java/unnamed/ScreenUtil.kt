package unnamed

/** The screen's size under the name the memory-clean result uses (isLargeScreen). */
typealias ScreenUtil = ScreenUtils
