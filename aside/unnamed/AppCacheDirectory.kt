package unnamed

import android.net.Uri
import android.os.Build
import androidx.documentfile.provider.DocumentFile
import com.didichuxing.doraemonkit.util.FileUtils
import java.io.File

object AppCacheDirectory {
  private val externalCacheRoot by lazy {
    // Keeps the part before "/Android/data", e.g. "/storage/emulated/0/Android/data/pkg/cache"
    // gives "/storage/emulated/0".
    AppContextHolder.app.externalCacheDir!!.absolutePath.split("/Android/data").toTypedArray()[0]
  }

  // With document set, the slashes are encoded for use inside a document tree URI
  private fun buildCachePath(
    pkg: String,
    document: Boolean = false,
  ): String {
    val path = "/Android/data/$pkg/cache"
    return if (document) path.replace("/", "%2F") else path
  }

  fun clearPackageCaches(packages: List<String>): Long {
    // On API 30 and later, cache folders are deleted through document-tree URIs. The result is the
    // difference of getFsAvailableSize on the root before and after the deletions.
    return if (Build.VERSION.SDK_INT >= 30) {
      val before = FileUtils.getFsAvailableSize(externalCacheRoot)
      packages.forEach {
        DocumentFile.fromSingleUri(
          AppContextHolder.app,
          Uri.parse(
            "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3A${buildCachePath(it, true)}",
          ),
        )?.delete()
      }
      FileUtils.notifySystemToScan(File(externalCacheRoot))
      FileUtils.getFsAvailableSize(externalCacheRoot) - before
    } else {
      var size = 0L
      packages.forEach {
        val file = File("$externalCacheRoot${buildCachePath(it)}")
        val sizeOfCache = FileUtils.getLength(file)
        if (FileUtils.delete(file)) {
          // Only caches that were actually deleted are counted, and a negative size counts as
          // zero.
          size += sizeOfCache.coerceAtLeast(0)
        }
      }
      size
    }
  }

  fun cacheSizes(map: MutableMap<String, Long>): Map<String, Long> {
    // From API 30 (R) on, the map is returned unchanged.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      map.keys.forEach {
        map[it] = FileUtils.getLength("$externalCacheRoot${buildCachePath(it)}")
      }
    }
    return map
  }
}
