/*
 * Finds user files through the MediaStore files table, keeps readable regular files whose path
 * matches one of twenty extension or folder patterns, and sorts them into per-category lists in a
 * caller-owned map keyed by FileCategory values. APK candidates are parsed with PackageManager,
 * and only archives that parse are kept. Their icon is drawn to a bitmap and cached as a WebP file
 * in the app cache directory, named by the MD5 of cache dir, label and modification time, so later
 * scans reuse it. deleteFile removes a File or DocumentFile and reports the byte size it had.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.system.Os
import android.system.OsConstants
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import com.jallenia.power.model.FileBean
import com.jallenia.power.model.FileType
import com.didichuxing.doraemonkit.util.PermissionUtils
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object FileCleaner {

    /**
     * Looks up an icon cached by an earlier fillApkInfo run. The key is the MD5 of basePath + name
     * + modifyTime as unpadded hex, because BigInteger drops leading zeros, which matches the name
     * hashIconFile gives the file. The same label with a new mtime therefore misses. Returns the
     * hex key only when basePath/<hex>.infoIco exists, and otherwise, or if hashing throws,
     * returns an empty string, which fillApkInfo treats as a miss.
     */
    private fun findCachedIcon(basePath: String, name: String, modifyTime: Long): String {
        try {
            val digest: MessageDigest
            digest = MessageDigest.getInstance("MD5")
            val bytes = (basePath + name + modifyTime).toByteArray(Charsets.UTF_8)
            digest.update(bytes, 0, bytes.size)
            val bigint: BigInteger = BigInteger(1, digest.digest())
            val outHex: String = bigint.toString(16)
            val iof = File(basePath + outHex + ".infoIco")
            if (iof.exists()) {
                return outHex
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Turns slash, backslash and NUL into underscores so a label works as one file name; for
     * example, the label A/B becomes A_B.
     */
    private fun iconFileName(name: String): String =
        name.replace('/', '_').replace('\\', '_').replace('\u0000', '_')

    /**
     * Renames the freshly written <iconFileName(path)>.infoIco to <md5>.infoIco. It hashes the
     * unsanitized name passed in, exactly as findCachedIcon does, so the next lookup hits. Returns
     * the hex key, or an empty string when the temporary file is missing.
     */
    private fun hashIconFile(basePath: String, path: String, modify: Long): String {
        var digest: MessageDigest
        val iof = File(basePath + iconFileName(path) + ".infoIco")
        var md5 = ""
        try {
            if (!iof.exists()
            ) {
                return md5
            }
            digest = MessageDigest.getInstance("MD5")
            val bytes = (basePath + path + modify).toByteArray(Charsets.UTF_8)
            digest.update(bytes, 0, bytes.size)
            val bigint: BigInteger = BigInteger(1, digest.digest())
            md5 = bigint.toString(16)
            iof.renameTo(File(basePath + md5 + ".infoIco"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return md5
    }

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable that has one. Otherwise it
     * draws the drawable into a new bitmap: RGB_565 when the drawable reports itself opaque, else
     * ARGB_8888. The intrinsic size is used when both sides are positive, else the bitmap is 1x1.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        var bitmap: Bitmap
        if ((drawable is BitmapDrawable) && (drawable as BitmapDrawable).bitmap != null) {
            bitmap = (drawable as BitmapDrawable).bitmap
        } else {
            val config: Bitmap.Config =
                if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
            bitmap = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, config)
            } else {
                Bitmap.createBitmap(
                    1,
                    1,
                    config
                )
            }
            val canvas = Canvas(bitmap)
            // setBounds changes the caller's drawable, which stays sized to this bitmap after the
            // call.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
        }
        return bitmap
    }

    /** 清理单个文件  */
    fun deleteFile(mContext: Context, file: Any): Long {
        // Accepts a File or a DocumentFile, and any other type returns 0. The size is read before
        // deleting and is returned even when delete() reports false. A File with no parent is left
        // in place, but its size is still returned. Every exception is swallowed, leaving the size
        // read so far.
        var clearCacheSize: Long = 0
        try {
            if (file is File) {
                if (file.exists()) {

                    clearCacheSize = file.length()
                    val path: File? = file.parentFile
                    if (path != null) {
                        val delete: Boolean = file.delete()
                        if (delete) {
                            // After a successful delete, broadcasts a directory scan of the parent
                            // folder through a content URI from the <package>.fileProvider
                            // authority. getUriForFile throws when the folder is outside the
                            // provider's configured paths, and the outer catch absorbs that after
                            // the file is already gone.
                            val data =
                                FileProvider.getUriForFile(mContext, mContext.packageName + ".fileProvider", path)
                            if (data != null) {
                                mContext.sendBroadcast(
                                    Intent(
                                        "android.intent.action.MEDIA_SCANNER_SCAN_DIR",
                                        data
                                    )
                                )
                            }
                        }
                    }
                }
            } else if (file is DocumentFile) {
                DebugLog.log("删除前" + DateFormatter.formatDateTime(System.currentTimeMillis()))
                if (file.exists()) {
                    clearCacheSize = file.length()
                    file.delete()
                    DebugLog.log("删除后" + DateFormatter.formatDateTime(System.currentTimeMillis()))
                }
            }
        } catch (e: Exception) {
        }
        return clearCacheSize
    }

    fun hasStoragePermission(): Boolean {
        return PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")
    }

    /**
     * Fills mapData with one CopyOnWriteArrayList per FileCategory key. Keys absent at the start
     * get the new lists at once, so readers see them grow during the scan. Keys already present
     * keep their old lists until the end, when every key is replaced. On any exception the scan
     * stops, the error is logged and the cursor is closed, leaving the map as it was at that
     * point.
     */
    @SuppressLint("Range")
    fun scanFileCategories(mContext: Context, mapData: ConcurrentHashMap<String, CopyOnWriteArrayList<FileBean>>): List<FileBean> {
        val allFiles: ArrayList<FileBean> = ArrayList()
        var c: Cursor? = null
        try {
            // Eleven file extensions plus path fragments for temp, cache, log and similar folders;
            // the count must equal the number of placeholders built below.
            val selection = arrayOf(
                "%.apk", "%.mp4", "%.mp3", "%.zip",
                "%.rar", "%.7z", "%.doc", "%.pdf", "%.ppt", "%.xls", "%.txt",
                "%/temp/%", "%/tmp/%", "% tmp %", "%/cache/%", "% cache %", "%/tbs/%", "% logs %", "%/log/%", "%Umeng%"
            )
            var selectionArgs = StringBuffer()
            // Builds 20 placeholders joined with or; with three it would give "_data like ? or
            // _data like ? or _data like ?". The count must match selection.size, or the query
            // throws on the bind mismatch.
            for (i in 0..19) {
                if (19 == i) {
                    selectionArgs.append("_data like ?")
                } else {
                    selectionArgs.append("_data like ? or ")
                }
            }
            // Queries every indexed external-storage file, not only media. SQLite LIKE ignores
            // ASCII case, so IMG.MP4 also matches %.mp4.
            c = mContext.contentResolver.query(
                Uri.parse("content://media/external/file"),
                arrayOf("_data", "_id"),
                selectionArgs.toString(), selection, null
            )
            if (c != null) {
                val paths = HashMap<String, String>()
                val videos: CopyOnWriteArrayList<FileBean> = CopyOnWriteArrayList()
                val musics: CopyOnWriteArrayList<FileBean> = CopyOnWriteArrayList()
                val apks: CopyOnWriteArrayList<FileBean> = CopyOnWriteArrayList()
                val zips: CopyOnWriteArrayList<FileBean> = CopyOnWriteArrayList()
                val clearFiles: CopyOnWriteArrayList<FileBean> = CopyOnWriteArrayList()
                val doc: CopyOnWriteArrayList<FileBean> = CopyOnWriteArrayList()
                val pdf: CopyOnWriteArrayList<FileBean> = CopyOnWriteArrayList()
                val ppt: CopyOnWriteArrayList<FileBean> = CopyOnWriteArrayList()
                val xls: CopyOnWriteArrayList<FileBean> = CopyOnWriteArrayList()
                val txt: CopyOnWriteArrayList<FileBean> = CopyOnWriteArrayList()
                val allBean: CopyOnWriteArrayList<FileBean> = CopyOnWriteArrayList()
                // Registers lists only for missing keys, so existing lists stay visible to readers
                // until the reassignment after the scan.
                if (!mapData.containsKey(FileCategory.all())) {
                    mapData[FileCategory.all()] = allBean
                }
                if (!mapData.containsKey(FileCategory.apk())) {
                    mapData[FileCategory.apk()] = apks
                }
                if (!mapData.containsKey(FileCategory.video())) {
                    mapData[FileCategory.video()] = videos
                }
                if (!mapData.containsKey(FileCategory.music())) {
                    mapData[FileCategory.music()] = musics
                }
                if (!mapData.containsKey(FileCategory.zip())) {
                    mapData[FileCategory.zip()] = zips
                }
                if (!mapData.containsKey(FileCategory.clearFile())) {
                    mapData[FileCategory.clearFile()] = clearFiles
                }
                if (!mapData.containsKey(FileCategory.doc())) {
                    mapData[FileCategory.doc()] = doc
                }
                if (!mapData.containsKey(FileCategory.pdf())) {
                    mapData[FileCategory.pdf()] = pdf
                }
                if (!mapData.containsKey(FileCategory.ppt())) {
                    mapData[FileCategory.ppt()] = ppt
                }
                if (!mapData.containsKey(FileCategory.xls())) {
                    mapData[FileCategory.xls()] = xls
                }
                if (!mapData.containsKey(FileCategory.txt())) {
                    mapData[FileCategory.txt()] = txt
                }
                // The provider's row order decides which entries survive the trim of the all list.
                if (c.moveToFirst()) {
                    do {
                        val path: String = c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DATA)).orEmpty()
                        if (!TextUtils.isEmpty(path)) {
                            // paths removes repeated _data values. A path is recorded only after
                            // it passes the existence, regular-file and substring checks.
                            if (paths.containsKey(path)) {
                                continue
                            }
                            val file = File(path)
                            // Os.stat follows symlinks, and S_ISREG also excludes FIFOs, sockets
                            // and device nodes that isDirectory alone would let through.
                            if (file.exists() && !file.isDirectory && file.canRead()) {
                                val stat = Os.stat(file.absolutePath)
                                if (OsConstants.S_ISREG(stat.st_mode)) {

                                    // Paths containing either of these substrings, matched
                                    // case-sensitively, are left out of every list.
                                    if (path.contains("tencent")) {
                                        continue
                                    }
                                    if (path.contains("WeiXin")) {
                                        continue
                                    }
                                    paths[path] = ""
                                    val name = file.name
                                    // Names ending in apk or .1 are treated as packages. They
                                    // enter apks and all only when fillApkInfo can parse the
                                    // archive, so a truncated download is dropped.
                                    if (name.endsWith("apk") || name.endsWith(
                                            ".1"
                                        )
                                    ) {
                                        val fileBean = FileBean();
                                        fileBean.fileName = name

                                        fileBean.filePath = path
                                        fileBean.fileSize = file.length()
                                        fileBean.fileType = FileType.apk
                                        fileBean.fileCreationDate = file.lastModified()
                                        if (fillApkInfo(mContext, fileBean)) {
                                            apks.add(fileBean)
                                            allBean.add(fileBean)
                                        }
                                    } else {
                                        val fileBean = FileBean();
                                        fileBean.filePath = path
                                        fileBean.fileSize = file.length()
                                        fileBean.fileName = file.name
                                        fileBean.fileCreationDate = file.lastModified()
                                        // Non-APK files enter all before their type is decided, so
                                        // clearFile entries can also appear in the all preview.
                                        allBean.add(fileBean)
                                        // The first matching suffix wins, and matching is
                                        // case-sensitive with no dot. For example, clip.mp4 goes
                                        // to video, notes.mydoc to doc, and report.docx and
                                        // IMG.MP4 to clearFile. A file matched only by a folder
                                        // pattern, such as /cache/a.dat, also ends in clearFile.
                                        when {
                                            name.endsWith("mp4") -> {
                                                // Only videos keep the MediaStore _id of their row.
                                                fileBean.videoId = c
                                                    .getInt(
                                                        c.getColumnIndexOrThrow(
                                                            MediaStore.Files.FileColumns._ID
                                                        )
                                                    )
                                                fileBean.fileType = FileType.video
                                                videos.add(fileBean)
                                            }

                                            name.endsWith("mp3") -> {
                                                fileBean.fileType = FileType.music
                                                musics.add(fileBean)
                                            }

                                            name.endsWith("zip") || name.endsWith("rar") || name.endsWith(
                                                "7z"
                                            ) -> {
                                                fileBean.fileType = FileType.zip
                                                zips.add(fileBean)
                                            }

                                            name.endsWith("doc") -> {
                                                fileBean.fileType = FileType.doc
                                                doc.add(fileBean)
                                            }

                                            name.endsWith("pdf") -> {
                                                fileBean.fileType = FileType.pdf
                                                pdf.add(fileBean)
                                            }

                                            name.endsWith("ppt") -> {
                                                fileBean.fileType = FileType.ppt
                                                ppt.add(fileBean)
                                            }

                                            name.endsWith("xls") -> {
                                                fileBean.fileType = FileType.xls
                                                xls.add(fileBean)
                                            }

                                            name.endsWith("txt") -> {
                                                fileBean.fileType = FileType.txt
                                                txt.add(fileBean)
                                            }

                                            else -> {
                                                fileBean.fileType = FileType.clearFile
                                                clearFiles.add(fileBean)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } while (c.moveToNext())
                }
                if (musics.size > 0) {
                    // One retriever is reused for every track. A file that cannot be opened or
                    // read is skipped silently, with its metadata left unset.
                    val mmr = MediaMetadataRetriever()
                    for (musicItem in musics) {
                        try {
                            mmr.setDataSource(musicItem.filePath)
                            var duration: String?
                            var artistName: String?
                            try {
                                // Duration is the raw millisecond string from the file, for
                                // example 215000 for 3:35. mp3AlbumName holds the album, or the
                                // title when the album tag is empty or missing.
                                duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                artistName = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM)
                                musicItem.mp3Duration = duration
                                musicItem.mp3AlbumName = artistName
                                if (TextUtils.isEmpty(musicItem.mp3AlbumName)) {
                                    musicItem.mp3AlbumName =
                                        mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                                }
                            } catch (e: Exception) {
                            }
                        } catch (e: Exception) {
                        }
                    }
                }

                // Trims all to its first seven entries. The loop adds while temp holds six or
                // fewer, so sizes 0 through 6 each add one and the check stops it at 7.
                if (allBean.size > 0) {
                    val temp: ArrayList<FileBean> = ArrayList()
                    for (b in allBean) {
                        if (temp.size > 6) {
                            break;
                        }
                        temp.add(b)
                    }
                    allBean.clear()
                    allBean.addAll(temp)
                }

                // Reassigning every key publishes this scan's lists even where older lists
                // existed. It replaces them rather than merging.
                mapData[FileCategory.all()] = allBean
                mapData[FileCategory.apk()] = apks
                mapData[FileCategory.video()] = videos
                mapData[FileCategory.music()] = musics
                mapData[FileCategory.zip()] = zips
                mapData[FileCategory.clearFile()] = clearFiles
                mapData[FileCategory.doc()] = doc
                mapData[FileCategory.pdf()] = pdf
                mapData[FileCategory.ppt()] = ppt
                mapData[FileCategory.xls()] = xls
                mapData[FileCategory.txt()] = txt


            }
        } catch (e: Exception) {
            DebugLog.log("获取手机文件列表失败!")
            e.printStackTrace()
        } finally {
            c?.close()
        }

        return allFiles
    }

    /**
     * Deletes any existing file first and writes at quality 100. The stream is flushed and
     * closed here.
     */
    fun saveBitmapAsWebp(savePath: String, bitmap: Bitmap): Boolean {
        // The parent directory must already exist. Otherwise FileOutputStream throws and false is
        // returned, after any old file has already been deleted.
        val file = File(savePath)
        if (file.exists()) {
            file.delete()
        }
        try {
            val out: OutputStream = FileOutputStream(file)
            val quality: Int = 100

            // Compress and save bitmap
            out.use {
                bitmap.compress(Bitmap.CompressFormat.WEBP, quality, out)
                out.flush()
            }
            return true

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Parses the archive at fileBean.filePath and returns false when it cannot be read, which
     * keeps it out of the scan results. On success it fills apkName and apkPackageName, sets
     * fileCreationDate to the archive mtime and points appIcoPath at a cached icon. Icon failures
     * are logged but still return true, leaving appIcoPath unset.
     */
    fun fillApkInfo(mContext: Context, fileBean: FileBean): Boolean {
        val apkFilePath: String = fileBean.filePath
        val pm: PackageManager = mContext.packageManager
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES)
        } catch (e: java.lang.Exception) {
            DebugLog.log("获取APK包信息失败!")
            e.printStackTrace()
            return false
        }
        if (packageInfo != null) {
            // Label and icon are read from the archive file itself
            val appInfo = packageInfo.applicationInfo!!.apply {
                sourceDir = apkFilePath
                publicSourceDir = apkFilePath
            }
            fileBean.apkName = pm.getApplicationLabel(appInfo).toString()
            fileBean.apkPackageName = appInfo.packageName


            try {
                val mtime = File(apkFilePath).lastModified()
                fileBean.fileCreationDate = mtime
                val absolutePath: String = (mContext.cacheDir.absolutePath + File.separator)
                // A cache hit requires the same label and mtime, so two APKs with the same label
                // and mtime share one icon file. On a miss the icon is written under the sanitized
                // label, then hashIconFile renames it to the key findCachedIcon will look for next
                // time.
                var cachedIconPath: String? = findCachedIcon(absolutePath, fileBean.apkName, mtime)
                if (TextUtils.isEmpty(cachedIconPath)) {
                    val icon = pm.getApplicationIcon(appInfo)
                    val map = drawableToBitmap(icon)
                    saveBitmapAsWebp(absolutePath + iconFileName(fileBean.apkName) + ".infoIco", map)
                    cachedIconPath = hashIconFile(absolutePath, fileBean.apkName, mtime)
                }
                fileBean.appIcoPath = absolutePath + cachedIconPath + ".infoIco"
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
        return false
    }
}
