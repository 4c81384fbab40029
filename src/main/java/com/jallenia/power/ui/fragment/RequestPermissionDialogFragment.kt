/*
 * Shows one of five permission-prompt dialogs, chosen by the "layoutType" string argument, and
 * turns the single button in each into a request for that permission. onCreateView inflates the
 * layout and binds its btn_setting to one handler. Each handler either asks for a runtime
 * permission through PermissionRequester or opens a system settings screen by Intent, then
 * dismisses the dialog straight away. onRequestPermissionsResult reacts to returned request codes
 * with a toast or by opening IntelligentRegulationActivity.
 */
package com.jallenia.power.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.DialogFragment
import com.jallenia.power.R
import com.jallenia.power.ui.activity.IntelligentRegulationActivity
import com.jallenia.power.util.CommonUtil
import com.didichuxing.doraemonkit.util.ToastUtils
import com.qq.e.R as QqR
import unnamed.NotificationAccessHelper
import unnamed.PermissionRequester

class RequestPermissionDialogFragment : DialogFragment() {
    /**
     * Request codes are fixed per instance; onWriteSettingsClick and onAllFilesClick pass them to
     * startActivityForResult, and onRequestPermissionsResult compares requestCode against them.
     */
    private val settingsRequestCode = 1
    private val storageRequestCode = 2
    private val usageRequestCode = 3
    private val allFilesRequestCode = 4

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // requireArguments() throws when the fragment was created without arguments, while a
        // missing key only yields null, which matches no branch below and so gets the all-files
        // layout. The window background is set transparent so only the inflated layout is drawn,
        // without the default dialog background.
        val layoutType = requireArguments().getString("layoutType")
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 根据传入的权限类型选择对应的弹窗布局
        when (layoutType) {
            "应用使用情况权限" -> {
                val rootView = inflater.inflate(
                    R.layout.fragment_request_usage_dialog, container, false
                )
                rootView.findViewById<Button>(R.id.btn_setting).setOnClickListener { onUsageAccessClick(it) }
                return rootView
            }
            "读写系统设置权限" -> {
                val rootView = inflater.inflate(
                    R.layout.fragment_request_write_settings_dialog, container, false
                )
                rootView.findViewById<Button>(R.id.btn_setting).setOnClickListener { onWriteSettingsClick(it) }
                return rootView
            }
            "读写权限" -> {
                val rootView = inflater.inflate(
                    R.layout.fragment_request_storage_dialog, container, false
                )
                val positiveButton = rootView.findViewById<Button>(R.id.btn_setting)
                val tvContent = rootView.findViewById<TextView>(R.id.tv_content)
                // The message template is filled with the app name taken from the com.qq.e
                // resource package; the all-files layout below fills it the same way.
                tvContent.text = String.format(
                    rootView.context.getString(R.string.request_file_permission_content),
                    rootView.context.getString(QqR.string.app_name)
                )
                positiveButton.setOnClickListener { onStorageButtonClick(it) }
                return rootView
            }
            "通知权限" -> {
                val rootView = inflater.inflate(R.layout.fragment_request_notification_dialog, container, false)
                rootView.findViewById<Button>(R.id.btn_setting).setOnClickListener { onNotificationButtonClick(it) }
                return rootView
            }
        }

        // Reached for any layoutType not listed above, including null, because every listed branch
        // returns early.
        val rootView = inflater.inflate(
            R.layout.fragment_request_files_dialog, container, false
        )
        val positiveButton = rootView.findViewById<Button>(R.id.btn_setting)
        val tvContent = rootView.findViewById<TextView>(R.id.tv_content)
        tvContent.text = String.format(
            rootView.context.getString(R.string.request_file_permission_content),
            rootView.context.getString(QqR.string.app_name)
        )
        positiveButton.setOnClickListener { onAllFilesClick(it) }
        return rootView
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun onStorageButtonClick(view: View?) {
        // Asks for WRITE_EXTERNAL_STORAGE alone and reports the outcome with a toast; dismiss()
        // below runs right after the request is issued, not from inside onResult.
        PermissionRequester.request(this@RequestPermissionDialogFragment)
            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .onResult { isAllGranted, grantedPermissions, deniedPermissions ->
                if (isAllGranted) {
                    ToastUtils.showShort("存储权限已获取")
                } else {
                    ToastUtils.showShort("存储权限被拒绝,部分功能可能无法使用")
                }
            }
        dismiss()
    }

    private fun onAllFilesClick(view: View?) {
        // The "package:" URI built from this app's own package name makes the settings screen open
        // on this app's entry rather than on a list of apps.
        val intent = Intent(
            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
            Uri.parse("package:" + requireContext().packageName)
        )
        startActivityForResult(intent, allFilesRequestCode)
        dismiss()
    }

    private fun onWriteSettingsClick(view: View?) {
        val intent = Intent(
            Settings.ACTION_MANAGE_WRITE_SETTINGS,
            Uri.parse("package:" + requireContext().packageName)
        )
        startActivityForResult(intent, storageRequestCode)
        dismiss()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun onNotificationButtonClick(view: View?) {
        // Opening the notification settings page is left to NotificationAccessHelper; the dialog
        // closes right after.
        NotificationAccessHelper.openSettings(requireContext())
        dismiss()
    }

    private fun onUsageAccessClick(view: View?) {
        // No package URI and no request code are used here, so the user sees the general
        // usage-access screen and nothing comes back to onRequestPermissionsResult from this
        // launch.
        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
        requireContext().startActivity(intent)
        dismiss()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == storageRequestCode) {
            // Re-reads the permission state instead of using grantResults; if the fragment is
            // detached, activity is null, the comparison is false and the denial toast shows.
            if (activity?.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
            ) {
                ToastUtils.showShort("存储权限已获取")
            } else {
                ToastUtils.showShort("存储权限被拒绝,部分功能可能无法使用")
            }
        } else if (requestCode == usageRequestCode) {
            // Only when usage access is now held does it go straight on to
            // IntelligentRegulationActivity; otherwise it only shows a warning toast.
            if (!CommonUtil.checkUsagePermission()) {
                ToastUtils.showShort("必要权限被拒绝，部分功能可能无法使用")
            } else {
                startActivity(
                    Intent(
                        requireContext(),
                        IntelligentRegulationActivity::class.java
                    )
                )
            }
        } else if (requestCode == allFilesRequestCode) {
        }
    }
}
