/*
 * Lists recently used installed apps so the user can uninstall them, with a feed ad above the
 * list. onLazyLoad builds the adapter. It then reads cached app entries and the usage stats since
 * boot on Dispatchers.IO and keeps each cached app whose package shows use. The matches are
 * appended on Main. A tap on a row's uninstall icon asks for confirmation, records the row and
 * starts the system uninstaller with request code 1. onActivityResult removes that row on success.
 */
package com.jallenia.power.ui.fragment

import android.app.Activity.RESULT_OK
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import com.jallenia.ad.SQAdBridge
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.ad.R
import com.jallenia.power.databinding.LayoutAppUninstallBinding
import com.jallenia.power.model.AppInformationModel
import com.jallenia.power.ui.adapter.AppInformationAdapter
import com.jallenia.power.util.ApkFileRepository
import unnamed.FileCategory
import unnamed.PermissionDialogs
import com.didichuxing.doraemonkit.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommonAppListFragment : BaseLazyFragment<BaseViewModel<*>, LayoutAppUninstallBinding>() {

    /**
     * Created on first use, so requireActivity needs the fragment to be attached by then.
     */
    private val adBridge by lazy { SQAdBridge(requireActivity()) }

    private val appList = mutableListOf<AppInformationModel>()
    private lateinit var mAdapter: AppInformationAdapter

    /**
     * Starts at 1, not 0, and grows by each matched app's fileSize in onLazyLoad.
     */
    private var totalSize = 1L
    override fun getLayoutId2(): Int {
        return R.layout.layout_app_uninstall
    }

    override fun initView() {
        adBridge.startFeed(requireActivity(), mDataBinding.adContainer)
    }

    override fun onLazyLoad() {
        // The adapter works on appList itself, so later changes to appList followed by notify
        // calls update the rows.
        mAdapter= AppInformationAdapter(appList)
        mDataBinding.recyclerView.adapter=mAdapter
        mAdapter.addChildClickViewIds(R.id.iv_uninstall)
        // Only clicks on iv_uninstall reach this listener, since that is the only child id
        // registered.
        mAdapter.setOnItemChildClickListener { adapter, view, position->
            PermissionDialogs.showTitledDialog(requireContext(),appList[position].appName){
                // Saved before launching so onActivityResult knows which row to drop. Request code
                // 1 must match the check there.
                selectedPosition=position
                val intent=Intent(Intent.ACTION_UNINSTALL_PACKAGE)
                intent.data=Uri.parse("package:"+appList[position].appPackageName)
                // Asks the uninstaller to report success or failure back as the activity result.
                intent.putExtra(Intent.EXTRA_RETURN_RESULT,true)
                startActivityForResult(intent,1)
            }
        }
        launch(Dispatchers.IO) {
            val files=ApkFileRepository.instance.getCachedApps()
            // The query below covers now minus elapsedRealtime, the boot time, up to now. With now
            // at 1,000,000 ms and 400,000 ms since boot, it covers 600,000 to 1,000,000. The
            // result is keyed by package name.
            val usageStatsManager=requireActivity().getSystemService(UsageStatsManager::class.java) as UsageStatsManager
            // Collect the installed apps that were used since the last boot
            val queryUsageStats=usageStatsManager.queryAndAggregateUsageStats(System.currentTimeMillis()-SystemClock.elapsedRealtime(),System.currentTimeMillis())
            val found=mutableListOf<AppInformationModel>()
            queryUsageStats.forEach {
                // totalTimeVisible exists only from Android Q. Older versions fall back to
                // foreground time.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
                    if (it.value.totalTimeVisible>0){
                        // The installed app whose package matches is added.
                        files.forEach { file->
                            if (file.apkPackageName==it.value.packageName){
                                // Each cached entry with a matching package adds a row, so
                                // duplicate entries give duplicate rows.
                                found.add(AppInformationModel(file.appIcoPath,file.apkName,file.fileSize,file.apkPackageName))
                                totalSize+=file.fileSize
                            }
                        }
                    }

                } else {
                    if (it.value.totalTimeInForeground>0){
                        files.forEach { file->
                            if (file.apkPackageName==it.value.packageName){
                                found.add(AppInformationModel(file.appIcoPath,file.apkName,file.fileSize,file.apkPackageName))
                                totalSize+=file.fileSize
                            }
                        }
                    }
                }
            }
            // Rows are collected off the main thread; they are added to the list and the adapter is
            // told once at the end, on Main.
            withContext(Dispatchers.Main){
                // Rows are appended to what appList already holds, not swapped in.
                appList.addAll(found)
                mAdapter.notifyDataSetChanged()
            }
        }

    }



    override fun initData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode==1){
            if (resultCode==RESULT_OK){
                ToastUtils.showShort("卸载成功")
                // Depends on selectedPosition set in the dialog callback. The row at that index is
                // removed with its animation, and then an interstitial ad is shown.
                appList.removeAt(selectedPosition)
                mAdapter.notifyItemRemoved(selectedPosition)
                adBridge.startInterstitial(requireActivity())
            }else{
                // Any other result, including the user backing out, counts as failure here.
                ToastUtils.showShort("卸载失败")
            }
        }
        // Every result is still passed to the superclass, including other request codes.
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object{
        /**
         * Attaches an empty Bundle, since the fragment reads no arguments.
         */
        fun newInstance() : CommonAppListFragment {
            val args =Bundle()
            val fragment=CommonAppListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays -1 until a row's uninstall is confirmed in the dialog.
     */
    private var selectedPosition = -1
}
