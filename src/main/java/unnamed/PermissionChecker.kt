/*
 * Checks storage read and write and audio recording permissions by handing them to
 * PermissionHelper.checkPermissions and returning its result.
 */
package unnamed

import android.Manifest
import android.content.Context

/**
 * 检查权限授予情况
 */
object PermissionChecker {

    /**
     * 检查权限是否授予
     * @param context Context 上下文
     *
     * @return Boolean 是否全部权限均授予
     */
    fun hasRequiredPermissions(context: Context): Boolean {
        // The outer array holds one inner array with all three permissions.
        return PermissionHelper.checkPermissions(
            context,
            arrayOf(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
                )
            )
        )
    }
}
