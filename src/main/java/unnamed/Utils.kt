package unnamed

/** The device-form flags under the name the cooling screen uses (isSimpleMode). */
typealias Utils = LayoutModes
