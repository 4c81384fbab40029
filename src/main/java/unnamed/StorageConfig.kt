package unnamed

import java.io.File

/** Where app scans keep their files: the app's cache folder, as ApkFileRepository uses it for app icons. */
object StorageConfig {
    /**
     * Ends with a separator, so callers can append a file name directly.
     */
    fun getScanDir(): String = AppContextHolder.context.cacheDir.absolutePath + File.separator
}
