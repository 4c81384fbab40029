package unnamed

/** The wallpaper grid's name for [DensityUtil]. */
typealias DensityUtils = DensityUtil
