/*
 * Wraps the Aria transfer library as one shared object that downloads files into an app cache
 * folder and uploads files from it. init must run first: it stores the context, builds the
 * folders, configures Aria and registers this object so Aria calls its annotated handlers. upload
 * and download start a task and store the caller's TransferCallback in a map, keyed by source path
 * for uploads and by URL for downloads. The handlers look up task.key in those maps, forward
 * progress, and on completion or failure report a boolean and drop the entry. The most recent task
 * seen in each direction is kept for cancelAll.
 */
package unnamed

import android.content.Context
import android.os.Environment
import com.arialyy.annotations.Download
import com.arialyy.annotations.Upload
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.AriaManager
import com.arialyy.aria.core.task.DownloadTask
import com.arialyy.aria.core.task.UploadTask
import com.didichuxing.doraemonkit.util.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.HashMap

/**
 * 文件上传下载管理
 */
class AriaDownloadManagement {
    private val tag: String = AriaDownloadManagement::class.java.simpleName

    /**
     * Set only by init; upload and download read it, so calling them before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Empty until init, which sets it to a folder under filesDir ending in a separator.
     */
    var imageDir: String = ""
        private set
    var downloadDir: String = ""
        private set
    private var videoDir: String = ""

    /**
     * Stays empty when external storage is not mounted during init.
     */
    var wallpaperDir: String = ""
        private set

    /**
     * Overwritten by every upload or download event, so cancelAll reaches only the latest task
     * reported in each direction.
     */
    private var uploadTask: UploadTask? = null
    private var downloadTask: DownloadTask? = null

    companion object {

        /**
         * The instance is created once, under a lock, on the first getInstance call.
         */
        private val instance: kotlin.Lazy<AriaDownloadManagement> = lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED) {
            AriaDownloadManagement()
        }

        fun getInstance(): AriaDownloadManagement {
            return instance.value
        }
    }


    /**
     * A callback is reached only when its key equals the key Aria reports for the task.
     */
    private val downloadCallbacks: HashMap<String, TransferCallback> = HashMap()
    private val uploadCallbacks: HashMap<String, TransferCallback> = HashMap()

    /**
     * Both calls are null-safe, so this does nothing before any task event has arrived.
     */
    fun cancelAll(removeFile: Boolean) {
        this.uploadTask?.cancel()
        this.downloadTask?.cancel()
    }

    /**
     * 下载中
     */
    @Download.onTaskRunning
    fun onDownloadRunning(task: DownloadTask?) {
        downloadTask = task
        val key = task?.key
        // The entry stays in the map, so every later progress event for the same key reaches the
        // same callback.
        if (key != null && downloadCallbacks.containsKey(key)) {
            val percent = task.percent
            val speed = task.speed
            Logger.d(tag, "下载：$key   进度：$percent  速度：$speed")
            downloadCallbacks[key]?.onProgress(percent, speed)
        }
    }

    /**
     * 下载完成
     */
    @Download.onTaskComplete
    fun onDownloadComplete(task: DownloadTask?) {
        downloadTask = task
        var key = task?.key
        key?.let {
            Logger.d(tag, "下载$it 成功!")
            if (downloadCallbacks.containsKey(it)) {
                downloadCallbacks[it]?.onDownloadComplete(true)
                // Removed after reporting, so a further event with this key finds no callback.
                downloadCallbacks.remove(it)
            }
        }
    }

    /**
     * 下载失败
     */
    @Download.onTaskFail
    fun onDownloadFailed(task: DownloadTask?) {
        downloadTask = task
        var key = task?.key
        key?.let {
            Logger.d(tag, "下载$key 失败!")
            if (downloadCallbacks.containsKey(it)) {
                // Failure reports false, then removes the entry, like the success path.
                downloadCallbacks[it]?.onDownloadComplete(false)
                downloadCallbacks.remove(it)
            }
        }
    }

    /**
     * 上传中
     */
    @Upload.onTaskRunning
    fun onUploadRunning(task: UploadTask?) {
        this.uploadTask = task
        val key = task?.key
        if (key != null && uploadCallbacks.containsKey(key)) {
            val percent = task.percent
            val speed = task.speed
            Logger.d(tag, "上传：$key   进度：$percent  速度：$speed")
            uploadCallbacks[key]?.onProgress(percent, speed)
        }
    }


    /**
     * 上传完成
     */
    @Upload.onTaskComplete
    fun onUploadComplete(task: UploadTask?) {
        uploadTask = task
        var key = task?.key
        key?.let {
            Logger.d(tag, "上传${it} 成功!")
            if (uploadCallbacks.containsKey(it)) {
                // Uploads also report through onDownloadComplete, with true for success.
                uploadCallbacks[it]?.onDownloadComplete(true)
                uploadCallbacks.remove(it)
            }
        }
    }

    /**
     * 上传失败
     */
    @Upload.onTaskFail
    fun onUploadFailed(task: UploadTask?) {
        uploadTask = task
        var key = task?.key
        key?.let {
            Logger.d(tag, "上传$key 失败!")
            if (uploadCallbacks.containsKey(it)) {
                uploadCallbacks[it]?.onDownloadComplete(false)
                uploadCallbacks.remove(it)
            }
        }
    }

    fun init(context: Context) {
        // Aria.init runs before the Aria.get calls below.
        val aria: AriaManager = Aria.init(context)
        this.context = context
        aria.downloadConfig.isConvertSpeed = true
        aria.uploadConfig.isConvertSpeed = true
        // For example, a cacheDir of <cache> gives <cache>/download_file/.
        this.downloadDir = context.cacheDir.absolutePath + File.separator + "download_file" + File.separator

        this.videoDir =
            context.filesDir.absolutePath + File.separator + "selectWallpaperVideo" + File.separator
        this.imageDir =
            context.filesDir.absolutePath + File.separator + "selectWallpaperImage" + File.separator

        FileUtils.createOrExistsDir(File(this.downloadDir))
        FileUtils.createOrExistsDir(this.videoDir)
        FileUtils.createOrExistsDir(this.imageDir)

        // Deletion runs in the background, so init can return before old files are gone.
        clearDownloadFiles()
        // Allows one download at a time and sets the progress update interval to 500.
        Aria.get(context).downloadConfig.maxTaskNum = 1
        Aria.get(context).downloadConfig.updateInterval = 500


        Aria.get(context).uploadConfig.maxTaskNum = 1
        Aria.get(context).uploadConfig.reTryNum = 2

        // Registration lets Aria deliver task events to the annotated methods of this instance.
        Aria.download(this).register()
        Aria.upload(this).register()

        val downloadPath = Environment.getExternalStorageDirectory()
            .absoluteFile.absolutePath + File.separator + "Download" + File
            .separator

        val storageState = Environment.getExternalStorageState()
        // The wallpaper folder under the external Download folder is built only when storage is
        // mounted.
        if (storageState == Environment.MEDIA_MOUNTED) {
            this.wallpaperDir = downloadPath + "wallpaper" + File.separator
            FileUtils.createOrExistsDir(this.wallpaperDir)
        }

    }

    /**
     * 删除下载文件
     */
    fun clearDownloadFiles() {
        // A new scope is created on each call, and the launched job is not kept.
        val ioScope = CoroutineScope(Dispatchers.IO)
        ioScope.launch {
            try {
                val downloadDirFile = File(downloadDir)
                val downloadFileList = FileUtils.listFilesInDir(
                    downloadDirFile, true
                )
                if (downloadFileList != null && downloadFileList.size > 0) {
                    for (file in downloadFileList) {
                        // Only files are deleted; subfolders are left in place.
                        if (file.isFile) {
                            file.delete()
                        }
                    }
                }
            } catch (e: Exception) {
                // Errors are printed and not rethrown.
                e.printStackTrace()
            }
        }
    }

    /**
     * 上传文件
     *
     * @param url      上传的地址
     * @param fileName 下载目录中的文件名
     * @param callback 回调
     */
    fun upload(url: String, fileName: String, callback: TransferCallback) {
        try {
            val cacheFile = File(downloadDir, fileName)
            // The file must already be in downloadDir; otherwise the callback gets false at once
            // and no task starts.
            if (!cacheFile.exists()) {
                callback.onDownloadComplete(false)
                return
            }

            val loadId =
                Aria.upload(context).load(cacheFile.absolutePath).setUploadUrl(url)
                    .ignoreCheckPermissions().ignoreFilePathOccupy().create()
            // An id of -1 from create() counts as failure to create the task.
            if (loadId != -1L) {
                // Keyed by absolute path so the upload handlers can match task.key.
                uploadCallbacks[cacheFile.absolutePath] = callback
            } else {
                callback.onDownloadComplete(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 下载文件
     *
     * @param url      下载的地址
     * @param fileName 保存为文件名
     * @param callback 回调
     */
    fun download(url: String, fileName: String, callback: TransferCallback) {
        try {
            val saveFile = File(downloadDir, fileName)
            // An existing file of that name is deleted before the download starts.
            if (saveFile.exists()) {
                FileUtils.delete(saveFile)
            }

            val loadId = Aria.download(context).load(url).ignoreCheckPermissions()
                .ignoreFilePathOccupy().setFilePath(saveFile.absolutePath).create()
            if (loadId != -1L) {
                // Keyed by URL, which the download handlers compare with task.key.
                downloadCallbacks[url] = callback
            } else {
                callback.onDownloadComplete(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception while starting the download is reported as failure.
            callback.onDownloadComplete(false)
        }

    }
}
