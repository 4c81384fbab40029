package unnamed

/** The screen opener under the name the regulation screen uses. */
typealias RouteUtil = Navigator
