package com.jallenia.power.cache.engine

import android.net.Uri
import android.os.Build
import androidx.documentfile.provider.DocumentFile
import com.jallenia.base.util.Utils
import com.didichuxing.doraemonkit.util.FileUtils
import java.io.File

object PackageCacheEngine {

    /**
     * 缓存目录的顶级目录路径。形如：/storage/emulated/0
     */
    private val pathPrefix by lazy {
        //文件相关的类Context.getExternalFilesDir, Context.getExternalCacheDir获取到的path是指向单个具体的文件夹 形如：/storage/emulated/0/Android/data/packageName/cache。
        // 操作这些目录只需要有目录权限即可。允许应用访问和管理该部分目录的所有文件(包括缓存，媒体和全部文件) 表示用户可以拥有全部目录的管理权限
        //File.getParentFile返回的对象描述的是指向上一层的文件夹 形如：/storage/emulated/0/Android/data/packageName
        Utils.getApp().externalCacheDir!!.absolutePath.split("/Android/data")[0]
    }

    /**
     * Tree URI for primary storage Android/data; a percent-encoded cache path is appended to
     * address one package's cache.
     */
    private const val DOC_URI_PREFIX =
        "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3A"

    /**
     * 获取指定应用对应的缓存目录子路径。形如：/Android/data/{pkg}/cache
     * @param pkg 应用包名
     * @param rep 是否需要把路径中的"/"替换为"%2F"。进行字符替换仅在cleanCache方法中用到
     */
    private fun getExternalCachePath(pkg: String, rep: Boolean = false): String {
        // For pkg "a.b" this gives "/Android/data/a.b/cache"; with rep it becomes
        // "%2FAndroid%2Fdata%2Fa.b%2Fcache".
        val pkgData = "/Android/data/$pkg/cache"
        //形如：/Android/data/{pkg}/cache->%2FAndroid%2Fdata%2F{pkg}%2Fcache
        return if (rep) pkgData.replace("/", "%2F") else pkgData
    }

    /**
     * 清理[packages]中应用的缓存，清理指定应用中的[android.content.Context.getExternalCacheDir]目录及其全部子目录和文件。
     * @param packages 应用包名集合
     * @return 此次清除的总字节数
     */
    fun cleanCache(packages: List<String>): Long {
        var total: Long
        // From API 30 the cache folders are removed through document URIs, so the freed amount is
        // measured as the change in FileUtils.getFsAvailableSize over the storage root before and after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            total = FileUtils.getFsAvailableSize(pathPrefix)
            packages.forEach {
                //获取缓存路径
                val extCacheUri = DocumentFile.fromSingleUri(
                    Utils.getApp(),
                    Uri.parse("$DOC_URI_PREFIX${getExternalCachePath(it, true)}")
                )
                //刪除緩存路徑
                extCacheUri?.delete()
            }
            // Runs after the deletes and before the second getFsAvailableSize reading, so the difference covers
            // both steps.
            FileUtils.notifySystemToScan(File(pathPrefix))
            // A difference, so it can be off or negative if other writes happen on that storage at
            // the same time.
            total = FileUtils.getFsAvailableSize(pathPrefix) - total
        } else {
            total = 0
            packages.forEach {
                val cacheDir = File(pathPrefix + getExternalCachePath(it))
                var cacheSize = FileUtils.getLength(cacheDir)
                // Size is read before deleting and only counted if the delete succeeds.
                if (FileUtils.delete(cacheDir)) {
                    // A negative size is counted as 0, so the total never drops below zero.
                    if (cacheSize < 0) {
                        cacheSize = 0
                    }
                    total += cacheSize
                }

            }
        }

        return total
    }

    /**
     * 获取[map]中应用的缓存大小。
     * 当[android.os.Build.VERSION.SDK_INT] >= 30时，原样返回[map]。
     * @param map 应用包名及其缓存大小的集合
     * @return 每个应用对应的缓存大小，单位字节。
     */
    fun queryCache(map: MutableMap<String, Long>): MutableMap<String, Long> {
        // From API 30 these folders are not read as files, so sizes stay as given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return map
        map.keys.forEach {
            // Overwrites every entry in place, so the caller's map is changed and returned.
            map[it] = FileUtils.getLength(pathPrefix + getExternalCachePath(it)).let { bytes ->
                if (bytes == 0L) 0L else bytes
            }
        }
        return map
    }
}
