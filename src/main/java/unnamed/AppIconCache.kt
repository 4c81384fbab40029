/*
 * Builds a list of installed, non-system apps and keeps each app's icon as a WEBP file in a cache
 * folder. loadInstalledApps filters the packages, fills a FileBean for each app and appends it to
 * the shared list. Each icon file is named by the MD5 hex of icoPath plus the app label plus the
 * APK's last-modified time. findIconName looks for that file first. Only on a miss is the icon
 * drawn by drawableToBitmap, written as <label>.infoIco by saveBitmapAsWebp and then renamed by
 * renameIconFile. A new last-modified time gives a new name, so the old file is not reused.
 */
package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.jallenia.power.model.FileBean
import java.io.File
import java.io.FileOutputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList

object AppIconCache
{
    /**
     * 获取MD5码
     */
    private fun renameIconFile(icoPath: String, appName: String, createTime: Long): String
    {
        // Stays empty if the label-named file is missing or an exception occurs. The caller then
        // builds its icon path from the empty string.
        var md5Code = ""
        try
        {
            val infoIco = File("$icoPath$appName.infoIco")
            if (infoIco.exists())
            {
                val md5 = MessageDigest.getInstance("MD5")
                val encryptedAppName = icoPath + appName + createTime.toString()
                // BigInteger drops leading zeros, so the hex can be shorter than 32 digits.
                // findIconName derives it the same way, so the names still match.
                md5Code = BigInteger(1, md5.digest(encryptedAppName.toByteArray()))
                    .toString(16)
                // renameTo's result is not checked, so the hash is returned even when the rename
                // does not happen.
                infoIco.renameTo(File("$icoPath$md5Code.infoIco"))
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
        return md5Code
    }

    // Returns the hash name when its cached file already exists. Otherwise it returns an empty
    // string, which the caller treats as a miss.
    private fun findIconName(icoPath: String, appName: String, createTime: Long): String
    {
        try
        {
            val md5 = MessageDigest.getInstance("MD5")
            val encryptedAppName = icoPath + appName + createTime.toString()
            var md5Code = BigInteger(1, md5.digest(encryptedAppName.toByteArray()))
                .toString(16)
            val infoIco = File("$icoPath$md5Code.infoIco")
            if (infoIco.exists())
            {
                return md5Code
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
        return ""
    }

    fun saveBitmapAsWebp(savePath: String, bitmap: Bitmap): Boolean
    {
        val file = File(savePath)
        if (file.exists())
        {
            file.delete()
        }
        try
        {
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.WEBP, 100, fos)
                fos.flush()
            }
            // Returns true once the stream closes without an exception; the boolean from compress
            // is ignored.
            return true
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
        return false
    }

    fun drawableToBitmap(drawable: Drawable): Bitmap
    {
        var bitmap: Bitmap

        if (drawable is BitmapDrawable)
        {
            if (drawable.bitmap != null)
            {
                return drawable.bitmap
            }
        }
        // Drawables with no intrinsic size, such as a plain color, are drawn into a 1x1 bitmap.
        // Opaque drawables use RGB_565, all others use ARGB_8888 to keep alpha.
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0)
        {
            bitmap =
                Bitmap.createBitmap(1, 1, if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565)
        }
        else
        {
            bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, if (drawable.opacity !=
                PixelFormat.OPAQUE
            ) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565)
        }

        val canvas = Canvas(bitmap)
        // Setting the bounds to the canvas size makes the drawable fill the whole bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * 获取手机已安装程序列表
     */
    fun loadInstalledApps(context: Context, icoPath: String, listAppInfo: CopyOnWriteArrayList<FileBean>)
    {
        val packageManager = context.packageManager
        try
        {
            //获取手机内所有应用
            //检查手机已安装程序列表时, 不检查本程序
            val listPackage_Info = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES)
            for (packageInfo in listPackage_Info)
            {
                if (packageInfo.publicSourceDir == null)
                {
                    continue
                }
                //排除系统应用
                if (packageInfo.flags and ApplicationInfo.FLAG_SYSTEM > 0)
                {
                    continue
                }
                if (packageInfo.packageName == context.packageName)
                {
                    continue
                }

                // Packages under four hardcoded vendor prefixes are skipped as well.
                if (packageInfo.packageName.startsWith("com.oppo"))
                {
                    continue
                }
                if (packageInfo.packageName.startsWith("com.coloros"))
                {
                    continue
                }
                if (packageInfo.packageName.startsWith("com.nearme"))
                {
                    continue
                }
                if (packageInfo.packageName.startsWith("com.heytap"))
                {
                    continue
                }

                val appLabelName = packageInfo.loadLabel(packageManager)
                    .toString()

                //数据模型准备
                val bean = FileBean()
                bean.apkName = appLabelName//应用程序名
                bean.fileName = appLabelName

                bean.apkPackageName = packageInfo.packageName//包名
                val appFilePath = packageInfo.publicSourceDir
                val sourceFile = File(appFilePath)

                if (!sourceFile.exists())
                {
                    continue
                }

                //文件路径
                bean.filePath = appFilePath
                //文件大小
                bean.fileSize = sourceFile.length()
                // The bean joins the list before its creation date and icon path are set below.
                listAppInfo.add(bean)

                //文件创建时间
                val create_Time = sourceFile.lastModified()
                bean.fileCreationDate = create_Time

                var md5Code = findIconName(icoPath, bean.apkName, create_Time)

                if (TextUtils.isEmpty(md5Code))
                {
                    val drawable2Icon = packageManager.getApplicationIcon(packageInfo)
                    val iconBitmap: Bitmap = drawableToBitmap(drawable2Icon)
                    saveBitmapAsWebp(icoPath + bean.apkName + ".infoIco", iconBitmap)
                    md5Code = renameIconFile(icoPath, bean.apkName, create_Time)
                }

                // Example: with icoPath "/c/" the path becomes "/c/" plus the hash plus
                // ".infoIco". If both the lookup and the save failed, it becomes "/c/.infoIco".
                bean.appIcoPath = icoPath + md5Code + ".infoIco"
            }
        }
        catch (e: Exception)
        {
            // Any exception ends the whole scan, and the apps added before it stay in the list.
            DebugLog.log("获取手机应用列表失败!")
            e.printStackTrace()
        }
    }
}
