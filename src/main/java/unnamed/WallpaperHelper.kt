/*
 * Downloads an image from a URL, keeps a copy in the app cache directory named by the URL's MD5,
 * decodes it with Glide and applies it as home, lock or both wallpapers, then reports a message
 * through a callback. setDesktopImage drives the flow: it builds the file name from md5Hex and the
 * URL suffix and waits for the download callback. It then copies the file with copyFile unless
 * KvStore already records the same MD5 for that target, decodes the bitmap off the main thread and
 * calls setWallpaper. setWallpaper stretches the bitmap with scaleBitmap and applies it through
 * WallpaperManager or, on MIUI, through the theme manager's detail screen. Messages are sent back
 * on the main thread, and an empty message means success.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL
import java.security.MessageDigest

/**
 * 壁纸设置帮助类
 */
object WallpaperHelper {

    /**
     * 给一个bitmap 给一个头目文件 来设置壁纸
     * @return 0:失败 1:都成功了 2:部分成功
     */
    @SuppressLint("MissingPermission")
    private fun setWallpaper(activity: AppCompatActivity, bitmap: Bitmap, file: File, type: WallpaperTarget): Int {
        // 格式化背景图 通过宽高
        val displayMetrics = DisplayMetrics()
        // The DisplayMetrics object only carries these two ScreenSize numbers into scaleBitmap; it
        // is not filled from the real display here.
        displayMetrics.widthPixels = ScreenSize.screenWidth
        displayMetrics.heightPixels = ScreenSize.screenHeight
        val fitBitmap = scaleBitmap(bitmap, displayMetrics)

        val manager = WallpaperManager.getInstance(activity)
        // Each branch returns explicitly: 0 when nothing was applied, 1 when everything was
        // applied or the MIUI screen was opened, and 2 when the home wallpaper was set but the
        // lock one failed.
        return when (type) {
            WallpaperTarget.DesktopWallpaper -> {
                try {
                    // setBitmap with a null crop hint applies the whole bitmap with backup
                    // allowed, and FLAG_SYSTEM targets only the home screen; any exception is
                    // swallowed and becomes 0.
                    manager.setBitmap(fitBitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                    return 1
                } catch (e: Exception) {
                }
                return 0
            }
            WallpaperTarget.LockWallpaper -> {
                if (DeviceFeatureChecker.isMiui()) {
                    try {
                        // On MIUI the image goes to the theme manager's detail activity instead,
                        // so 1 here means only that the activity was started, not that the user
                        // applied the wallpaper.
                        val componentName = ComponentName(
                            "com.android.thememanager", "com.android.thememanager.activity.WallpaperDetailActivity"
                        )

                        val intent = Intent("miui.intent.action.START_WALLPAPER_DETAIL")
                        // The read grant lets the theme manager open the content URI.
                        // getUriForFile needs the authority packageName + ".fileProvider" to match
                        // a declared provider whose paths cover the cache file; otherwise it
                        // throws and this branch ends in 0.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(
                            FileProvider.getUriForFile(activity, activity.packageName + ".fileProvider", file),
                            "image/*"
                        )
                        intent.putExtra("mimeType", "image/*")
                        intent.component = componentName
                        activity.startActivity(intent)

                        return 1
                    } catch (e: Exception) {
                        // Only a missing theme manager activity falls back to setting FLAG_LOCK
                        // directly; any other exception, or a failure of the fallback, reaches
                        // return 0.
                        if (e is ActivityNotFoundException) {
                            // 此设备没有快速切换壁纸的功能
                            // 设备不支持此功能
                            try {
                                manager.setBitmap(fitBitmap, null, true, WallpaperManager.FLAG_LOCK)
                                return 1
                            } catch (e: Exception) {
                            }
                        }
                    }
                } else {
                    try {
                        // Outside MIUI the lock screen is set straight through WallpaperManager
                        // with FLAG_LOCK.
                        manager.setBitmap(fitBitmap, null, true, WallpaperManager.FLAG_LOCK)
                        return 1
                    } catch (e: Exception) {
                    }
                }
                return 0
            }
            WallpaperTarget.DesktopAndLockWallpaper -> {
                // On MIUI one intent covers both targets, so a started activity counts as full
                // success for both.
                if (DeviceFeatureChecker.isMiui()) {
                    try {
                        val componentName = ComponentName(
                            "com.android.thememanager", "com.android.thememanager.activity.WallpaperDetailActivity"
                        )

                        val intent = Intent("miui.intent.action.START_WALLPAPER_DETAIL")
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(
                            FileProvider.getUriForFile(activity, activity.packageName + ".fileProvider", file),
                            "image/*"
                        )
                        intent.putExtra("mimeType", "image/*")
                        intent.component = componentName
                        activity.startActivity(intent)
                        return 1
                    } catch (e: Exception) {
                        // Unlike the lock-only branch, an exception other than
                        // ActivityNotFoundException returns 0 at once, without any fallback.
                        if (e !is ActivityNotFoundException) {
                            return 0
                        }
                        // 此设备没有快速切换壁纸的功能
                        // 设备不支持此功能
                        try {
                            // Home is set first. If it fails, nothing was applied and 0 is
                            // returned; if it succeeds, a later lock failure yields 2, the partial
                            // result.
                            manager.setBitmap(fitBitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                        } catch (e: Exception) {
                            // 应该不出现这样的情况
                            return 0
                        }
                        try {
                            manager.setBitmap(fitBitmap, null, true, WallpaperManager.FLAG_LOCK)
                            return 1
                        } catch (e: Exception) {
                            return 2
                        }
                    }
                } else {
                    // Same two-step order as the MIUI fallback: a home failure gives 0, and a lock
                    // failure after a home success gives 2.
                    try {
                        manager.setBitmap(fitBitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                    } catch (e: Exception) {
                        // 应该不出现这样的情况
                        return 0
                    }
                    try {
                        manager.setBitmap(fitBitmap, null, true, WallpaperManager.FLAG_LOCK)
                        return 1
                    } catch (e: Exception) {
                        return 2
                    }
                }
            }
        }
    }

    /**
     * 格式化图片尺寸大小 适合当前屏幕的壁纸
     */
    private fun scaleBitmap(bitmap: Bitmap, displayMetrics: DisplayMetrics): Bitmap {
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels

        // With filter true, createScaledBitmap resizes to exactly the screen width and height
        // without keeping the aspect ratio; for example, a 1000x1000 image on a 1080x2400 screen
        // comes out stretched to 1080x2400.
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /**
     * String 32位 MD5计算
     */
    fun md5Hex(content: String): String {
        // The 16-byte digest becomes 32 lowercase hex characters, two per byte.
        val md5 = MessageDigest.getInstance("MD5")
        val bs = md5.digest(content.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder(bs.size * 2)
        for (x in bs) {
            // toHexString sign-extends the byte: 0x0a gives "a", which is padded to "0a", while
            // -100 gives "ffffff9c". A negative byte also passes the x < 0x10 test and gets a
            // leading 0, but keeping the last two characters still yields "9c", so every byte ends
            // as exactly two digits.
            var str = Integer.toHexString(x.toInt())
            if (x < 0x10) {
                str = "0$str"
            }
            // 取最后两位 负数的符号扩展位被截掉
            sb.append(str.substring(str.length - 2))
        }
        return sb.toString()
    }

    /**
     * 拷贝文件到指定地方
     */
    fun copyFile(inFile: String, outFile: String): Boolean {
        // Returns false for an empty path or a missing source, and true only when the target
        // exists after the copy.
        if (TextUtils.isEmpty(inFile) || TextUtils.isEmpty(outFile)) {
            return false
        }
        val file = File(inFile)
        // 判断文件是否存在
        if (!file.exists()) {
            return false
        } else {
            val file1 = File(outFile)
            // copyTo without overwrite throws if the target exists, so any old target is deleted
            // first; exceptions from copyTo are not caught here and pass to the caller.
            if (file1.exists()) {
                file1.delete()
            }
            file.copyTo(file1)

            if (!file1.exists()) {
                return false
            }

            return true
        }
    }

    /**
     * 从URL 下载文件 保存并设置
     */
    @SuppressLint("MissingPermission")
    fun setDesktopImage(context: AppCompatActivity, url: String, type: WallpaperTarget, backResult: (msg: String) -> Unit) {
        // This early message is delivered on the caller's thread; all later messages go through
        // the main dispatcher.
        if (TextUtils.isEmpty(url)) {
            backResult("壁纸URL为空")
            return
        }

        // 获取url
        var suffix = ""
        // The suffix runs from the first dot of the last path segment, so "/a/b.tar.gz" gives
        // ".tar.gz" and "/a/b.jpg" gives ".jpg". A segment with no dot makes indexOf return -1 and
        // substring throw, as does a malformed URL; both fall back to ".jpg".
        try {
            val url = URL(url)
            val path = url.path
            // 文件后缀名 格式 .xxx
            suffix = path.substring(path.lastIndexOf("/") + 1).let { it.substring(it.indexOf(".", 0)) }
        } catch (e: Exception) {
            // 获取不到后缀名 就是统一的 .jpg
            suffix = ".jpg"
        }

        // 文件名称
        val md5 = md5Hex(url)
        // The name depends only on the full URL string, so the same URL always maps to the same
        // download name and the same cache names.
        val fileName = "${md5}${suffix}"
        // 下载到默认目录
        AdInitializer.getInstance().download(url, fileName, object : DownloadCallback {
            override fun onDownloadComplete(complete: Boolean) {
                // The callback's thread is left at once for a main-thread scope, and the file and
                // decode steps are pushed to IO through async and awaited in order.
                CoroutineScope(Dispatchers.Main).launch {
                    if (complete) {
                        // 下载完成
                        val downloadDir = AdInitializer.getInstance().downloadDir
                        // The download lands in AdInitializer's download directory, while the
                        // copies go to the app cache directory, and that copy is the file later
                        // handed to setWallpaper.
                        val cacheDir = AdInitializer.getInstance().context.cacheDir
                        val filePath = "${downloadDir}${File.separator}${fileName}"
                        when (type) {
                            WallpaperTarget.DesktopWallpaper -> {
                                // 把文件拷贝到缓存目录 缓存路径 带了 _desktop
                                val newFilePath = "${cacheDir}${File.separator}${md5}_desktop${suffix}"
                                val newFile = File(newFilePath)
                                // KvStore holds the MD5 of the last URL copied for the home
                                // target; when it matches and the copy is still on disk, the copy
                                // step is skipped.
                                val oldMd5 = KvStore.get("SAVE_DESKTOP_MD5", "") as String
                                if (newFile.exists() && oldMd5 == md5) {
                                    // 文件存在 不需要更新
                                } else {
                                    val result = async(Dispatchers.IO) {
                                        // The previous copy is located by the stored MD5 and the
                                        // current suffix and removed before the new copy is
                                        // written, so switching URLs replaces the old copy with
                                        // that suffix instead of adding another.
                                        val oldFilePath = "${cacheDir}${File.separator}${oldMd5}_desktop${suffix}"
                                        // 优先删除旧文件
                                        var oldFile = File(oldFilePath)
                                        if (oldFile.exists()) {
                                            oldFile.delete()
                                        }
                                        copyFile(filePath, newFilePath)
                                    }.await()

                                    // The MD5 is stored only after a successful copy, so a failed
                                    // copy is tried again on the next call.
                                    if (!result) {
                                        backResult("文件操作失败！")
                                        return@launch
                                    }

                                    // 保存 md5 到数据共享
                                    KvStore.put("SAVE_DESKTOP_MD5", md5)
                                }

                                val bitmap = async(Dispatchers.IO) {
                                    var bitmap: Bitmap? = null
                                    try {
                                        // submit().get() blocks until Glide has decoded the file,
                                        // which is why this runs on IO; any load error is printed
                                        // and leaves bitmap null.
                                        bitmap = Glide.with(context).asBitmap().load(newFilePath).submit().get()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    bitmap
                                }.await()
                                // On success, setWallpaper runs on IO because scaling and
                                // setBitmap are slow, and its code is mapped to a message; the
                                // empty message for code 1 tells the caller everything succeeded.
                                if (bitmap == null) {
                                    backResult("桌面壁纸获取失败")
                                } else {
                                    // 耗时的子线程
                                    async(Dispatchers.IO) {
                                        var tips = ""
                                        when (setWallpaper(context, bitmap, newFile, type)) {
                                            0 -> tips = "桌面壁纸设置失败！"
                                            1 -> tips = ""
                                            2 -> tips = "桌面壁纸部分设置成功"
                                        }
                                        // 主线程显示结果
                                        withContext(Dispatchers.Main) {
                                            backResult(tips)
                                        }
                                    }
                                }
                            }
                            WallpaperTarget.LockWallpaper -> {
                                // 把文件拷贝到缓存目录 缓存路径 带了 _lock
                                val newFilePath = "${cacheDir}${File.separator}${md5}_lock${suffix}"
                                val newFile = File(newFilePath)
                                // Same cache scheme as the home branch, under the SAVE_LOCK_MD5
                                // key and the _lock name, so home and lock copies are tracked
                                // independently.
                                val oldMd5 = KvStore.get("SAVE_LOCK_MD5", "") as String
                                if (newFile.exists() && oldMd5 == md5) {
                                    // 文件存在 不需要更新
                                } else {
                                    val result = async(Dispatchers.IO) {
                                        val oldFilePath = "${cacheDir}${File.separator}${oldMd5}_lock${suffix}"
                                        // 优先删除旧文件
                                        var oldFile = File(oldFilePath)
                                        if (oldFile.exists()) {
                                            oldFile.delete()
                                        }
                                        copyFile(filePath, newFilePath)
                                    }.await()

                                    if (!result) {
                                        backResult("文件操作失败！")
                                        return@launch
                                    }

                                    // 保存 md5 到数据共享
                                    KvStore.put("SAVE_LOCK_MD5", md5)
                                }

                                val bitmap = async(Dispatchers.IO) {
                                    var bitmap: Bitmap? = null
                                    try {
                                        bitmap = Glide.with(context).asBitmap().load(newFilePath).submit().get()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    bitmap
                                }.await()
                                if (bitmap == null) {
                                    backResult("锁屏壁纸获取失败")
                                } else {
                                    // 耗时的子线程
                                    async(Dispatchers.IO) {
                                        var tips = ""
                                        when (setWallpaper(context, bitmap, newFile, type)) {
                                            0 -> tips = "锁屏壁纸设置失败！"
                                            1 -> tips = ""
                                            2 -> tips = "锁屏壁纸部分设置成功"
                                        }
                                        // 主线程显示结果
                                        withContext(Dispatchers.Main) {
                                            backResult(tips)
                                        }
                                    }
                                }
                            }
                            // Both cache copies are refreshed, each checked against its own stored
                            // MD5, and any failed copy ends the flow before a wallpaper is
                            // touched.
                            WallpaperTarget.DesktopAndLockWallpaper -> {
                                // 桌面壁纸 _desktop
                                val desktopFilePath = "${cacheDir}${File.separator}${md5}_desktop${suffix}"
                                val desktopFile = File(desktopFilePath)
                                val oldDesktopMd5 = KvStore.get("SAVE_DESKTOP_MD5", "") as String
                                if (desktopFile.exists() && oldDesktopMd5 == md5) {
                                    // 文件存在 不需要更新
                                } else {
                                    val result = async(Dispatchers.IO) {
                                        val oldFilePath = "${cacheDir}${File.separator}${oldDesktopMd5}_desktop${suffix}"
                                        // 优先删除旧文件
                                        var oldFile = File(oldFilePath)
                                        if (oldFile.exists()) {
                                            oldFile.delete()
                                        }
                                        copyFile(filePath, desktopFilePath)
                                    }.await()

                                    if (!result) {
                                        backResult("文件操作失败！")
                                        return@launch
                                    }

                                    // 保存 md5 到数据共享
                                    KvStore.put("SAVE_DESKTOP_MD5", md5)
                                }

                                // 锁屏壁纸 _lock
                                val lockFilePath = "${cacheDir}${File.separator}${md5}_lock${suffix}"
                                val lockFile = File(lockFilePath)
                                val oldLockMd5 = KvStore.get("SAVE_LOCK_MD5", "") as String
                                if (lockFile.exists() && oldLockMd5 == md5) {
                                    // 文件存在 不需要更新
                                } else {
                                    val result = async(Dispatchers.IO) {
                                        val oldFilePath = "${cacheDir}${File.separator}${oldLockMd5}_lock${suffix}"
                                        // 优先删除旧文件
                                        var oldFile = File(oldFilePath)
                                        if (oldFile.exists()) {
                                            oldFile.delete()
                                        }
                                        copyFile(filePath, lockFilePath)
                                    }.await()

                                    if (!result) {
                                        backResult("文件操作失败！")
                                        return@launch
                                    }

                                    // 保存 md5 到数据共享
                                    KvStore.put("SAVE_LOCK_MD5", md5)
                                }

                                // Only the home copy is decoded and passed to setWallpaper, which
                                // applies the same bitmap to both targets; the lock copy stays in
                                // the cache but is not read here.
                                val bitmap = async(Dispatchers.IO) {
                                    var bitmap: Bitmap? = null
                                    try {
                                        bitmap = Glide.with(context).asBitmap().load(desktopFilePath).submit().get()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    bitmap
                                }.await()
                                if (bitmap == null) {
                                    backResult("壁纸获取失败")
                                } else {
                                    // 耗时的子线程
                                    async(Dispatchers.IO) {
                                        var tips = ""
                                        // Code 2 arises when the home wallpaper was set and the
                                        // lock one failed.
                                        when (setWallpaper(context, bitmap, desktopFile, type)) {
                                            0 -> tips = "壁纸壁纸设置失败！"
                                            1 -> tips = ""
                                            2 -> tips = "壁纸壁纸部分设置成功"
                                        }
                                        // 主线程显示结果
                                        withContext(Dispatchers.Main) {
                                            backResult(tips)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // A failed download reports an error without touching the cache files or
                        // KvStore.
                        backResult("下载失败！")
                    }
                }
            }

            // Progress updates are ignored.
            override fun onProgress(readLen: Int, max: Long) {

            }
        })
    }
}
