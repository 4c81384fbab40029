/*
 * Shows nine fixed Android permissions with the installed apps that hold each one, and opens a
 * detail screen for the permission the user taps. initView builds the rows with empty app lists.
 * loadPermissionData then fills them from PermissionAppScanner in a coroutine, drops rows that got
 * no apps and shows how many remain. The same permissionList is used by the adapter, the click
 * handler and the loader, so setupPermissionList must run before the other two touch it. A tap
 * packs the permission name, its app names, a tip text and a title into one Bundle under
 * "permissionData" for PermissionAppListActivity.
 */
package com.jallenia.power.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.databinding.ActivityPermissionListBinding
import com.jallenia.power.model.PermissionModel
import com.jallenia.power.ui.adapter.PermissionAdapter
import com.jallenia.power.ui.main.AdBaseActivity
import com.jallenia.power.util.PermissionAppScanner
import kotlinx.coroutines.launch

/**
 * The view model type is left generic, and nothing in this class reads from it.
 */
class PermissionListActivity : AdBaseActivity<BaseViewModel<*>, ActivityPermissionListBinding>() {
   
    /**
     * Created in setupPermissionList over permissionList; loadPermissionData calls its notify
     * methods after changing that list.
     */
    private lateinit var permissionAdapter: PermissionAdapter

    /**
     * Holds the rows in the order built in setupPermissionList; loadPermissionData sets app lists
     * by position and then removes empty rows, so positions shift after loading.
     */
    private lateinit var permissionList : MutableList<PermissionModel>
    override fun getLayoutId(): Int = R.layout.activity_permission_list
    
    override fun initView() {
        // Must come first because loadPermissionData reads permissionList and permissionAdapter,
        // which are lateinit and throw if read before they are assigned here.
        setupPermissionList();
        loadPermissionData()

        // Back goes through onBackPressed, while close calls finish directly.
        mDataBinding.btnBack.setOnClickListener(this::onBackClick)
        mDataBinding.btnClose.setOnClickListener(this::onCloseClick)
    }
    
    private fun setupPermissionList() {
        // Each entry starts with an empty appList. The descriptions also serve as the keys in
        // onPermissionItemClick's when, so changing a text here needs the same change there.
        val list = mutableListOf(
            PermissionModel(
                permissionName = "android.permission.ACCESS_COARSE_LOCATION",
                permissionDescribe = "大致位置（基于网络）",
                appList = mutableListOf()
            ),
            PermissionModel(
                permissionName = "android.permission.CAMERA",
                permissionDescribe = "拍摄照片和视频",
                appList = mutableListOf()
            ),
            PermissionModel(
                permissionName = "android.permission.RECORD_AUDIO",
                permissionDescribe = "录音",
                appList = mutableListOf()
            ),
            PermissionModel(
                permissionName = "android.permission.READ_CONTACTS",
                permissionDescribe = "读取通讯录",
                appList = mutableListOf()
            ),
            PermissionModel(
                permissionName = "android.permission.WRITE_CONTACTS",
                permissionDescribe = "修改通讯录",
                appList = mutableListOf()
            ),
            PermissionModel(
                permissionName = "android.permission.ANSWER_PHONE_CALLS",
                permissionDescribe = "接听来电",
                appList = mutableListOf()
            ),
            PermissionModel(
                permissionName = "android.permission.READ_CALL_LOG",
                permissionDescribe = "读取通话记录",
                appList = mutableListOf()
            ),
            PermissionModel(
                permissionName = "android.permission.READ_SMS",
                permissionDescribe = "读取短信",
                appList = mutableListOf()
            ),
            PermissionModel(
                permissionName = "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE",
                permissionDescribe = "读取通知栏权限",
                appList = mutableListOf()
            )
        )

        permissionList =list
        
        permissionAdapter = PermissionAdapter(permissionList)
        mDataBinding.rvPermissionList.adapter = permissionAdapter


        // Bound as a function reference, so the handler receives the adapter and reads the item
        // from the adapter's data.
        permissionAdapter.setOnItemClickListener(::onPermissionItemClick)
    }
    
    private fun onPermissionItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The cast assumes every adapter row is a PermissionModel, as built in
        // setupPermissionList.
        val item = adapter.data[position] as PermissionModel
        val intent = Intent(this, PermissionAppListActivity::class.java)
        val bundle = Bundle()
        // The key "permissionModel" carries only the permission name string, not the model itself.
        bundle.putString("permissionModel", item.permissionName)

        // 从现有数据中获取应用列表
        val appPermissionList = ArrayList<String>()
        if (appPermissionList.size > 0) {
            appPermissionList.clear()
        }
        // Copies the names into an ArrayList because Bundle.putStringArrayList takes that type; it
        // reads permissionList at the same position as the tapped adapter row.
        for (appName in permissionList[position].appList) {
            appPermissionList.add(appName)
        }
        
        // The branch is chosen by the description text, not the permission name. Each of the nine
        // descriptions in setupPermissionList has a branch; a description with no branch would
        // start the next screen without a "permissionData" extra.
        when (item.permissionDescribe) {
            "大致位置（基于网络）" -> {
                bundle.putStringArrayList("appPermissionList", appPermissionList)
                bundle.putString("permissionTips", "1、授予该权限，应用可确定您所处的大概位置,一般地图类、外卖类应用使用该权限 \n2、恶意应用可能利用该权限泄露您的个人信息。")
                bundle.putString("permissionTitle", "大致位置（基于网络）")
                intent.putExtra("permissionData", bundle)
            }
            
            "拍摄照片和视频" -> {
                bundle.putStringArrayList("appPermissionList", appPermissionList)
                bundle.putString("permissionTips", "1、授予该权限，应用可使用您手机内的相机进行拍摄图片或视频,一般相机类应用使用该权限 \n2、恶意应用可能利用该权限拍摄图片以及视频从而您的泄露个人信息。")
                bundle.putString("permissionTitle", "拍摄照片和视频")
                intent.putExtra("permissionData", bundle)
            }
            
            "录音" -> {
                bundle.putStringArrayList("appPermissionList", appPermissionList)
                bundle.putString("permissionTips", "1、授予该权限，应用可监听您的语音,一般打车类应用使用该权限 \n2、恶意应用可能利用该权限监听您的语音。")
                bundle.putString("permissionTitle", "录音")
                intent.putExtra("permissionData", bundle)
            }
            
            "读取通讯录" -> {
                bundle.putStringArrayList("appPermissionList", appPermissionList)
                bundle.putString("permissionTips", "1、授予该权限，应用可读取您手机内的通讯录,一般应用打车软件添加紧急联系人功能时会使用到这个权限 \n2、恶意应用可能利用该权限收集您手机联系人的手机号码。")
                bundle.putString("permissionTitle", "读取通讯录")
                intent.putExtra("permissionData", bundle)
            }
            
            "修改通讯录" -> {
                bundle.putStringArrayList("appPermissionList", appPermissionList)
                bundle.putString("permissionTips", "1、授予该权限，应用可修改您手机内的通讯录,一般应用均不会使用到该权限 \n2、恶意应用可能利用该权限篡改您手机通讯录联系人备注。")
                bundle.putString("permissionTitle", "修改通讯录")
                intent.putExtra("permissionData", bundle)
            }
            
            "接听来电" -> {
                bundle.putStringArrayList("appPermissionList", appPermissionList)
                bundle.putString("permissionTips", "1、授予该权限，应用可接听您手机内的所有来电,一般应用均不会使用到该权限 \n2、恶意应用可能利用该权限挂断或自动接听所有来电。")
                bundle.putString("permissionTitle", "接听来电")
                intent.putExtra("permissionData", bundle)
            }

            "读取通话记录" -> {
                bundle.putStringArrayList("appPermissionList", appPermissionList)
                bundle.putString("permissionTips", "1、授予该权限，应用可查询手机内所有通话记录,一般应用均不会使用到该权限,除需要获取通话记录并展示给用户等特殊情况下 \n2、恶意应用可能利用该权限非法获取您手机的所有通话记录。")
                bundle.putString("permissionTitle", "读取通话记录")
                intent.putExtra("permissionData", bundle)
            }
            
            "读取短信" -> {
                bundle.putStringArrayList("appPermissionList", appPermissionList)
                bundle.putString("permissionTips", "1、授予该权限，应用可查询手机内所有短信记录,一般应用均不会使用到该权限,除需要获取短信并展示给用户等特殊情况下 \n2、恶意应用可能利用该权限非法获取您手机的所有通话记录。")
                bundle.putString("permissionTitle", "读取短信")
                intent.putExtra("permissionData", bundle)
            }
            
            "读取通知栏权限" -> {
                bundle.putStringArrayList("appPermissionList", appPermissionList)
                bundle.putString("permissionTips", "1、授予该权限，应用可监听所有通知栏信息,一般应用均不会使用到该权限,除需要清理垃圾通知并展示给用户等特殊情况下 \n2、恶意应用可能利用该权限非法获取您手机的通知栏信息。")
                bundle.putString("permissionTitle", "读取通知栏权限")
                intent.putExtra("permissionData", bundle)
            }
        }

        // The screen can be started before loading finishes, and in that case the app list it
        // receives is still empty.
        startActivity(intent)
    }
    
    private fun onBackClick(view: View) {
        onBackPressed()
    }
    
    private fun onCloseClick(view: View) {
        finish()
    }
    
    /**
     * Starts from one empty list per permission name and lets mergeInstalledPackages fill them
     * from the installed packages.
     */
    private fun loadPermissionData() {
        launch {
            // 扫描应用权限
            val initialMap = mutableMapOf<String, MutableList<String>>().apply {
                put("android.permission.ACCESS_COARSE_LOCATION", mutableListOf())
                put("android.permission.CAMERA", mutableListOf())
                put("android.permission.RECORD_AUDIO", mutableListOf())
                put("android.permission.READ_CONTACTS", mutableListOf())
                put("android.permission.WRITE_CONTACTS", mutableListOf())
                put("android.permission.ANSWER_PHONE_CALLS", mutableListOf())
                put("android.permission.READ_CALL_LOG", mutableListOf())
                put("android.permission.READ_SMS", mutableListOf())
                put("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", mutableListOf())
            }

            // The returned map is the only source for the app lists set below.
            val permissionMap: MutableMap<String, MutableList<String>> = PermissionAppScanner.mergeInstalledPackages(initialMap)

            // 更新权限列表数据
            for ((index,data) in permissionMap.entries.mapIndexed { i,entry ->i to entry}) {
                // An empty result leaves the row's list empty, which marks the row for removal
                // below.
                if (data.value.size > 0) {
                    permissionList[index].appList = data.value
                }
            }

            // 移除没有应用的权限项
            val iterator = permissionList.iterator()
            // Removing through the iterator lets the list shrink while it is walked. The index is
            // read before remove, so it is the row's position at that moment. For example, if only
            // CAMERA and READ_SMS have apps, seven rows are removed and the count shows 2.
            while (iterator.hasNext()) {
                val permission = iterator.next()
                if (permission.appList.isEmpty()) {
                    val index = permissionList.indexOf(permission)
                    iterator.remove()
                    permissionAdapter.notifyItemRemoved(index)
                }
            }
            // Redraws the whole list after the per-row removals.
            permissionAdapter.notifyDataSetChanged()
            // The count shown is the number of permissions that have at least one app.
            mDataBinding.tvPermissionCount.text = permissionList.size.toString();
        }
    }
    

    
    override fun initDataObserver() {
    
    }
    
    override fun loadData() {
        // Loads the page without showing the loading indicator.
        loadPageData(showLoading = false)
    }
    
    override fun onResume() {
        super.onResume()
    }
    
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
    }
}
