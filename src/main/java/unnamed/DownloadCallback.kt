package unnamed

/**
 * Count changes and active-state changes arrive as separate notifications.
 * A download reports its progress and, once, whether it completed.
 */
interface DownloadCallback {
    fun onCountChanged(count: Int) {}
    fun onActiveChanged(isActive: Boolean) {}
    fun onDownloadComplete(success: Boolean)
    fun onProgress(readLen: Int, max: Long) {}
}

/** AriaDownloadManagement's name for [DownloadCallback]. */
typealias TransferCallback = DownloadCallback
