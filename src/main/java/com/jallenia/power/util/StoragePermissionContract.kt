/*
 * Sends the user to the system all-files-access settings page for a package and reports whether
 * this app now holds that access.
 */
package com.jallenia.power.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

/**
 * 描述      申请读取所有文件的权限
 */
class StoragePermissionContract:ActivityResultContract<String, Boolean>()  {

    override fun createIntent(context: Context, input: String): Intent {
        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        // The input must be a package name; it becomes the package: URI for that app's settings
        // page.
        intent.data = Uri.parse("package:$input")
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Ignores resultCode and intent and returns the current permission state;
        // Environment.isExternalStorageManager needs API 30.
        return Environment.isExternalStorageManager()
    }

}
