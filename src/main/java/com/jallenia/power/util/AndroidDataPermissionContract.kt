/*
 * Requests a folder grant through the storage access framework, used where direct file access to
 * Android/data/ is restricted. createIntent opens the system folder picker, pre-positioned at the
 * input URI when the platform supports it. parseResult then makes the returned grant persistent
 * through the activity's content resolver. The activity field must be set before the contract is
 * launched, because both steps read it.
 */
package com.jallenia.power.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract
import androidx.documentfile.provider.DocumentFile

/**
 * 描述  Android/data/ 目录有限制，只能申请SAF权限获取读取和删除所有文件的权限
 */
class AndroidDataPermissionContract:   ActivityResultContract<String, Boolean>() {

     /**
      * Used to build the DocumentFile in createIntent and to reach contentResolver in parseResult;
      * reading it before assignment throws UninitializedPropertyAccessException.
      */
     lateinit var activity:ComponentActivity

    override fun createIntent(context: Context, input: String): Intent {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        // EXTRA_INITIAL_URI exists from API 26, so only there is the input parsed and used to
        // start the picker; below it the picker opens at its default location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val uri = Uri.parse(input)
            val file = DocumentFile.fromTreeUri(activity, uri)
            intent.flags =
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
            // The start location is only added when a tree DocumentFile could be built from the
            // parsed input.
            if(file != null){
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, file.uri)
            }
        }
        return intent
    }

    @SuppressLint("WrongConstant")
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        if(intent == null) return false
        val data = intent.data
        // 是否成功获取Uri
        var boo = false
        if(data != null){
            // Only the read and write bits of the returned flags are passed on, because
            // takePersistableUriPermission accepts only those modes.
            val flag = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            activity.contentResolver.takePersistableUriPermission(data, flag)
            // A true result means a tree URI came back and its grant was persisted across
            // restarts.
            boo = true
        }

        return boo
    }

}
