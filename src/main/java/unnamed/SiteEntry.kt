package unnamed

import java.io.Serializable

/**
 * 站点条目数据类
 */
class SiteEntry(
    val pageId: Int,
    val title: String,
    val url: String,
    var timestamp: Long = 0
) : Serializable
