package unnamed

import java.io.Serializable

/** A site the diagnosis tests: its icon, name and host. */
class ImageBeans(val icon: Int, val name: String, val host: String) : Serializable
