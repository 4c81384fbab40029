package unnamed

/** A category of the emoticon and image tabs: its id and name. */
data class ClassItem(val id: String, val name: String)

/** The tab of a category: the same thing as [ClassItem]. */
typealias TabBean = ClassItem
