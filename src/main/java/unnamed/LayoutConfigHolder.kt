package unnamed

/** The red-packet dialogs' name for ConfigHolder. */
typealias LayoutConfigHolder = ConfigHolder
