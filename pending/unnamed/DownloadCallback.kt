package unnamed

/**
 * Count changes and active-state changes arrive as separate notifications.
 */
interface DownloadCallback {
    fun onCountChanged(count: Int)
    fun onActiveChanged(isActive: Boolean)
}
