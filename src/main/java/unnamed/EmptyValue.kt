package unnamed

/** The value NullProvider hands out for an entry with nothing in it (always null). */
typealias EmptyValue = String
