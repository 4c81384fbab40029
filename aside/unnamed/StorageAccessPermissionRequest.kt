/*
 * A storage permission task. Whether or not the media permission and full external-storage access
 * apply, every branch of request ends in finish(). On a grant, the task passes itself to the
 * builder's requestManageExternalStorageNow.
 */
package unnamed

import android.os.Build
import android.os.Environment

class StorageAccessPermissionRequest(permissionBuilder: PermissionRequest) :
    PermissionTask(
        permissionBuilder
    ) {
    override fun request() {
        if (builder.isMediaPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 是否拥有完整访问权
            if (Environment.isExternalStorageManager()) {
                finish()
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onGranted(permissions: MutableList<String>) {
        builder.requestManageExternalStorageNow(
            this
        )
    }

    companion object
}
