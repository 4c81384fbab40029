package unnamed

/** The app's look variants under the name the agreement dialog uses. */
typealias Variant = LayoutModes
