/*
 * Turns the package names passed in the "permissionData" bundle into PermissionAppModel rows shown
 * in a list, with a title and tips read from the same bundle. Tapping a row opens that app's
 * system details settings page, and tapping the title closes the screen.
 */
package com.jallenia.power.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.databinding.ActivityPermissionAppListBinding
import com.jallenia.power.model.PermissionAppModel
import com.jallenia.power.ui.adapter.PermissionAppAdapter

class PermissionAppListActivity : BaseActivity<BaseViewModel<*>,ActivityPermissionAppListBinding>() {

    private lateinit var permissionAppAdapter: PermissionAppAdapter
    /**
     * Filled once in initView and used both to build the adapter and by the click handler, which
     * indexes it by row position.
     */
    private var permissionList: MutableList<PermissionAppModel> = mutableListOf()

    override fun getLayoutId(): Int = R.layout.activity_permission_app_list

    override fun initView() {
        val permissionData = intent.getBundleExtra("permissionData")
        binding.tvTitle.text = permissionData?.getString("permissionTitle")
        binding.tvDescTips.text = permissionData?.getString("permissionTips")

        // When the bundle or this list is absent, no rows are added and the list stays empty.
        val appPermissionList = permissionData?.getStringArrayList("appPermissionList")

        //开始转换为permissionList
        appPermissionList?.forEach { packageName ->
            permissionList.add(
                PermissionAppModel(packageName)
            )
        }

        permissionAppAdapter = PermissionAppAdapter(permissionList)
        permissionAppAdapter.setOnItemClickListener { _, _, position ->
            permissionList[position].packageName.openAppSettings(this)
        }
        binding.rvPermission.adapter = permissionAppAdapter

        binding.tvTitle.setOnClickListener {
            finish()
        }
    }

    // Opens the system settings page of the app with this package name
    fun String.openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:${this@openAppSettings}")
            addFlags(0)
        }
        // resolveActivity gives null when no installed activity can handle the intent, and in that
        // case nothing is started.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
    override fun initDataObserver() {

    }
}
