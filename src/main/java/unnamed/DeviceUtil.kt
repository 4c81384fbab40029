package unnamed

/** The device-form flags under the name the cooling result screen uses (isTablet). */
typealias DeviceUtil = LayoutModes
