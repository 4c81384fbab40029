package unnamed

/** The screen-brightness helper under the name the regulation screen uses. */
typealias BrightnessUtil = ScreenBrightness
