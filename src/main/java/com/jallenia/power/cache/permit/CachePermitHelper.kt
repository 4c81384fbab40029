/*
 * Walks the user through storage access in up to three stages: the runtime read/write storage
 * permissions, the all-files-access settings screen, and a persistable read/write grant on a
 * storage document tree. Each later stage first suspends until the session's listener resumes a
 * continuation, and only then opens its screen. Results go to the listener of the session stored
 * in callback. The result launchers are registered in init, so the helper must be built while the
 * activity can still register them. Below API R both launchers are null, so their screens are
 * never opened.
 */
package com.jallenia.power.cache.permit

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.didichuxing.doraemonkit.util.PermissionUtils
import com.didichuxing.doraemonkit.util.Utils
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.PermissionSession

/**
 * callback is volatile because requestManageAllFiles writes it from the calling coroutine, while
 * the launcher result handlers and requestOpenDocTree read it on the main thread; starting a new
 * flow replaces the session any pending result reports to.
 */
class CachePermitHelper(activity: ComponentActivity) {

    //当前权限申请流程的回调会话
    @Volatile
    private var callback: PermissionSession? = null

    private val tag = "CachePermitHelper"
    private var openDocTreeLauncher: ActivityResultLauncher<Uri>?
    private val manageAllFilesLauncher: ActivityResultLauncher<String>?

    private val lifecycleScope: LifecycleCoroutineScope = activity.lifecycleScope
    /**
     * Tree URI of the primary storage root. It is the picker's starting location, and
     * hasStoragePermission matches it as an exact string, so a grant on any other tree does not
     * count.
     */
    private val documentTreeUri =
        "content://com.android.externalstorage.documents/tree/primary%3A" //这里也可替换成替换成你自己的路径

    init {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            //Android 11及以上才需要申请所有文件管理权限
            manageAllFilesLauncher = null
        } else {
            manageAllFilesLauncher =
                activity.registerForActivityResult(object :
                    ActivityResultContract<String, Boolean>() {
                    override fun createIntent(context: Context, input: String): Intent {
                        val intent =
                            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        intent.data = Uri.parse("package:$input")
                        return intent
                    }

                    // The settings screen returns no useful result code, so success is read from
                    // the all-files-access state once the user comes back.
                    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                        return Environment.isExternalStorageManager()
                    }

                }) { onManageAllFilesResult(it) }
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            //Android 11及以上才需要申请所有文件管理权限,Android 11以下采用老方式
            openDocTreeLauncher = null
        } else {
            openDocTreeLauncher =
                activity.registerForActivityResult(object : ActivityResultContract<Uri, Boolean>() {
                    override fun createIntent(context: Context, input: Uri): Intent {
                        return Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                            .setFlags(
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                        or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                        or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                            )
                            .putExtra(DocumentsContract.EXTRA_INITIAL_URI, input)
                    }

                    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                        // A cancelled picker gives no intent or no data URI, which ends the flow
                        // as a refused document permission.
                        intent ?: return false
                        val uri = intent.data ?: return false
                        // Only the read and write bits granted in the result are kept, as
                        // takePersistableUriPermission accepts only those modes; the persisted
                        // grant is what hasStoragePermission later looks for.
                        val takeFlags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                )
                        activity.contentResolver.takePersistableUriPermission(uri, takeFlags)
                        return true
                    }

                }) { onOpenDocTreeResult(it) }
        }
    }

    /**
     * Last stage: reports overall success, or a refused document permission, to the current
     * session if there is one.
     */
    private fun onOpenDocTreeResult(result: Boolean) {
        if (result) {
            callback?.listener()?.report(true, "所有权限均已获取")
        } else {
            callback?.listener()?.report(false, "操作文档权限被拒")
        }
    }

    /**
     * Success chains straight into the document tree stage; refusal ends the flow with a report.
     */
    private fun onManageAllFilesResult(result: Boolean) {
        if (result) {
            requestOpenDocTree()
        } else {
            callback?.listener()?.report(false, "文件管理权限未开启，部分功能可能无法正常使用")
        }
    }

    /**
     * 申请外部存储根目录的SAF目录树持久读写权限
     */
    private fun requestOpenDocTree(): Job {
        // Runs on the main thread so the launcher can be started; returns without any report if no
        // session is stored.
        return lifecycleScope.launch(Dispatchers.Main) {
            val callbackResult = callback ?: return@launch
            try {
                // Suspends until the listener resumes cont; true opens the picker, false ends the
                // flow with a report.
                val permission = suspendCancellableCoroutine<Boolean> { cont ->
                    callbackResult.listener().awaitOpenDocTree(cont)
                }

                if (permission) {
                    val initUri = Uri.parse(documentTreeUri)
                    // When fromTreeUri yields null, the hand-built URI below becomes the picker's
                    // starting location.
                    val rootDoc = DocumentFile.fromTreeUri(Utils.getApp(), initUri)
                    val uri = rootDoc?.uri
                        ?: Uri.parse("$documentTreeUri+/document/primary%3A")  //这里也可替换成指定位置的
                    openDocTreeLauncher?.launch(uri)
                } else {
                    callbackResult.listener().report(false, "打开文件管理权限被拒")
                }
            } catch (e: Throwable) {
                // Any throwable, including cancellation of the suspended wait, is reported as a
                // failed flow carrying its message.
                callbackResult.listener().report(false, "-1:request process be cancelled(${e.message})")
            }
        }
    }

    /**
     * NewApi is suppressed because isExternalStorageManager needs API R, and this method has no
     * version check of its own.
     */
    @SuppressLint("NewApi")
    private suspend fun requestManageAllFiles(
        session: PermissionSession
    ) {
        // Stored before any launcher runs, so the result handlers and requestOpenDocTree can reach
        // this session.
        callback = session
        //已有所有文件管理权限时直接申请目录树权限
        if (Environment.isExternalStorageManager()) {
            // The settings screen is skipped when access is already held; the returned job is not
            // awaited, so this method returns before the tree stage ends.
            requestOpenDocTree()
        } else {
            val permission = suspendCancellableCoroutine<Boolean> { cont ->
                session.listener().awaitManageAllFiles(cont)
            }

            if (permission) {
                // The package name becomes the package: URI that opens the settings screen for
                // this app; the result arrives in onManageAllFilesResult.
                manageAllFilesLauncher?.launch(Utils.getApp().packageName)
            } else {
                session.listener().report(false, "管理文件权限被拒")
            }
        }
    }

    private suspend fun requestExternalStorage(jhs: PermissionSession) {
        // nextAction is true only when every runtime permission is granted yet
        // hasStoragePermission still fails.
        val nextAction = suspendCancellableCoroutine<Boolean> { cont ->
            PermissionUtils.permission(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).run {
                // onStart and onEnd run while the request is being built, before request() is
                // called.
                jhs.onStart()
                rationale(null)
            }.run {
                jhs.onEnd()
                theme(null)
            }.callback(object : PermissionUtils.SingleCallback {
                override fun callback(
                    isAllGranted: Boolean,
                    granted: List<String>, deniedForever: List<String>, denied: List<String>
                ) {
                    if (isAllGranted) {
                        val app = Utils.getApp()
                        // Example: on API R or above, with read and write granted but no persisted
                        // tree grant, this is false, so the flow moves on; with every grant
                        // present, success is reported and the flow stops.
                        if (!hasStoragePermission(app)) {
                            cont.resume(true)
                        } else {
                            cont.resume(false)
                            jhs.listener().report(true, null)
                        }
                    } else {
                        // On denial the continuation resumes with false, so the caller stops
                        // after the refusal is reported.
                        cont.resume(false)
                        jhs.listener().report(false, "必要权限被永久拒绝,请到设置界面开启此权限")
                    }
                }
            }).request()
        }
        if (!nextAction) {
            return
        }
        requestManageAllFiles(jhs)
    }

    /**
     * Suspends through the runtime stage and, when reached, the wait before the all-files screen;
     * the remaining stages finish later through launcher callbacks.
     */
    suspend fun requestPermission(jhs: PermissionSession) {
        requestExternalStorage(jhs)
    }


    /**
     * True only when read and write are granted and, on API R and above, the app is the external
     * storage manager and holds a persisted write grant on documentTreeUri; below R the basic
     * check alone decides.
     */
    fun hasStoragePermission(context: Context): Boolean {
        // 检查基础权限
        if (!PermissionUtils.isGranted(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) return false

        // Android 11+ 检查 MANAGE_EXTERNAL_STORAGE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) return false
        }

        // 检查存储卷权限（API 30+）
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.contentResolver.persistedUriPermissions.any {
                it.uri.toString() == documentTreeUri && it.isWritePermission
            }
        } else true
    }

}
