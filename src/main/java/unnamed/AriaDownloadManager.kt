/*
 * A process-wide singleton that downloads files through Aria. initDownload must run first: it
 * initialises Aria, empties a cache download folder, registers this object for Aria's task events
 * and creates two wallpaper folders. download checks storage permission, then either reports an
 * existing file at once or starts a task and stores the callback under its URL. The event methods
 * find that callback by task key to report progress and the final result.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.didichuxing.doraemonkit.util.FileUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AriaDownloadManager {

    companion object {
        /**
         * Built once on first access; the synchronized mode keeps concurrent first calls from
         * creating two instances.
         */
        val instance : AriaDownloadManager by lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED) { AriaDownloadManager() }
    }

    private val tag = AriaDownloadManager::class.java.simpleName
    private var downloadDir = ""
    private var cacheDownloadDir = ""
    private var wallpaperImageDir = ""
    private var wallpaperVideoDir = ""

    /**
     * Maps a download URL to its pending callback from task creation until the task fails or
     * completes; a second download of the same URL replaces the earlier callback.
     */
    private val callbacks = HashMap<String, DownloadCallback>()

    fun initDownload(context: Context) {
        Aria.init(context)
        cacheDownloadDir = context.cacheDir.absolutePath + File.separator + "download_file" +File.separator
        val downloadDirectory = File(cacheDownloadDir)
        FileUtils.createOrExistsDir(downloadDirectory) //确保文件夹创建成功
        // Runs on the IO dispatcher, so deletion may still be in progress when initDownload
        // returns; errors are only printed.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val list = FileUtils.listFilesInDir(downloadDirectory, true)
                if (list != null && list.isNotEmpty()) {
                    for (it in list) {
                        if (it.isFile) {
                            it.delete()
                        }
                    }
                }

            }catch (e: Exception){
                e.printStackTrace()
            }
        }
        // Lets Aria deliver task events to the annotated methods below, which are the only place
        // stored callbacks get answered.
        Aria.download(this).register()
        wallpaperImageDir = context.filesDir.absolutePath + File.separator + "selectWallpaperImage" +File.separator
        wallpaperVideoDir = context.filesDir.absolutePath + File.separator + "selectWallpaperVideo" +File.separator
        FileUtils.createOrExistsDir(wallpaperImageDir)
        FileUtils.createOrExistsDir(wallpaperVideoDir)
    }

    /**
     * 下载文件
     *
     * @param url 下载url
     * @param fileName 保存文件名
     * @param callback 下载结果回调
     */
    fun download(context: BaseLibActivity<BaseViewModel<*>>, url: String, fileName: String, callback: DownloadCallback) {

        // The tips dialog is shown before asking and dismissed in both branches of the result.
        var showPermissionTipsDialog = DialogUtils.showPermissionTipsDialog(context)
        PermissionRequester.of(context)
            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request { granted, denied, permanentlyDenied ->

                if (granted){

                    showPermissionTipsDialog.dismiss()
                    val root = Environment.getExternalStorageDirectory().absoluteFile.absolutePath
                    val separator = File.separator

                    val target = root + separator + "Download" + separator


                    //存储
                    if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                        downloadDir = target + "Emote" +separator
                        FileUtils.createOrExistsDir(downloadDir)
                    }

                    // downloadDir is a field, so it is empty only if no granted call has ever
                    // found storage mounted; otherwise a value from an earlier call is reused.
                    if (TextUtils.isEmpty(downloadDir)) {
                        Logger.error("获取存储目录失败")
                        callback.onDownloadComplete(false)
                        return@request
                    }

                    try {
                        val apkFile = File(downloadDir, fileName)
                        // A file already at the target path is reported as success without
                        // downloading.
                        if (apkFile.exists()) {
                            callback.onDownloadComplete(true)
                            return@request
                        }

                        val taskId = Aria.download(this)
                            .load(url)
                            .ignoreFilePathOccupy()
                            .ignoreCheckPermissions()
                            .setFilePath(apkFile.absolutePath)
                            .create()
                        // -1 means Aria did not create the task; for any other id the callback
                        // waits in callbacks for an event method.
                        if (taskId != -1L) {
                            callbacks[url] = callback
                            return@request
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Reached when task creation returned -1 or threw.
                    callback.onDownloadComplete(false)
                } else {
                    showPermissionTipsDialog.dismiss()
                    callback.onDownloadComplete(false)
                }
            }
    }


    @Download.onTaskRunning
    fun onTaskRunning(task: DownloadTask?) {
        // Progress is forwarded only for keys with a stored callback, and the entry is kept for
        // later events.
        val key = task?.key
        if (key != null && callbacks.containsKey(key)) {
            val percent = task.percent
            Logger.debug(tag, "下在下载：$key   进度：$percent")
            callbacks[key]?.onProgress(percent, task.speed)
        }
    }

    @Download.onTaskFail
    fun onTaskFailed(task: DownloadTask?) {
        val key = task?.key
        if (key != null) {
            Logger.debug(tag, "下载" + key + " 失败!")
            if (callbacks.containsKey(key)) {
                callbacks[key]?.onDownloadComplete(false)
                // Failure and completion each report once and then remove the entry, so later
                // events for that key only log.
                callbacks.remove(key)
            }
        }
    }

    /**
     * 下载成功回调
     *
     * @param task 下载任务
     */
    @Download.onTaskComplete
    fun onTaskComplete(task: DownloadTask?) {
        val key = task?.key
        if (key != null) {
            Logger.debug(tag, "下载" + key + " 成功!")
            if (callbacks.containsKey(key)) {
                callbacks[key]?.onDownloadComplete(true)
                callbacks.remove(key)
            }
        }
    }

}
