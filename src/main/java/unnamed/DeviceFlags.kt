package unnamed

/** The device's form and the build's look under the name the battery inspection uses. */
typealias DeviceFlags = LayoutModes
