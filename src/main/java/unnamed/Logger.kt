package unnamed

/** The tools' name for the app's debug log. */
typealias Logger = DebugLog
