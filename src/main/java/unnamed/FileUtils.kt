package unnamed

import java.io.File

/** Files: whether a file can be written at a path, its folders made when missing. */
object FileUtils {
    fun canCreate(path: String): Boolean {
        val file = File(path)
        val dir = file.parentFile ?: return false
        // isDirectory comes first because mkdirs returns false for a folder that already exists.
        if (!dir.isDirectory && !dir.mkdirs()) return false
        return if (file.exists()) file.isFile && file.canWrite() else runCatching { file.createNewFile() }.getOrDefault(false)
    }
}
