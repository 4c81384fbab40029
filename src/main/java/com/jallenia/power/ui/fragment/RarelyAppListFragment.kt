/*
 * Fills a list with installed apps that show no usage since boot and lets the user uninstall them
 * one at a time. onLazyLoad binds an adapter to installedApps. It then aggregates usage stats on
 * the IO dispatcher, keeps packages with zero time, matches them against ApkFileRepository's
 * cached apps and appends the matches on Main. Confirming the dialog for a row stores its index
 * and launches the system uninstaller with request code 1. onActivityResult removes that row on
 * success and shows an interstitial ad; a feed ad is started in initView.
 */
package com.jallenia.power.ui.fragment

import android.app.Activity
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock

import com.jallenia.ad.SQAdBridge
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.databinding.LayoutAppUninstallBinding
import com.jallenia.power.model.AppInformationModel
import com.jallenia.power.ui.adapter.AppInformationAdapter
import com.jallenia.power.util.ApkFileRepository
import com.didichuxing.doraemonkit.util.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.EmptyViewFactory
import unnamed.FileCategory
import unnamed.FileCleaner
import unnamed.PermissionDialogs

/**
 * This lists installed apps that have no foreground or visible time since boot,
 * and offers to uninstall each one.
 */
class RarelyAppListFragment : BaseLazyFragment<BaseViewModel<*>, LayoutAppUninstallBinding>() {

    /**
     * Lazy because requireActivity() needs the fragment attached; it is first touched in initView.
     */
    private val adBridge: SQAdBridge by lazy { SQAdBridge(requireActivity()) }

    companion object {
        fun newInstance(): RarelyAppListFragment {
            return RarelyAppListFragment().apply {
                // Sets an empty Bundle so arguments exist even though no values are passed.
                arguments = Bundle()
            }
        }
    }

    override fun getLayoutId2(): Int = R.layout.layout_app_uninstall

    override fun initView() {
        adBridge.startFeed(requireActivity(),mDataBinding.adContainer)
    }

    private lateinit var mAdapter: AppInformationAdapter
    private val installedApps: MutableList<AppInformationModel> = mutableListOf()
    override fun onLazyLoad() {
        mAdapter = AppInformationAdapter(installedApps)
        mDataBinding.recyclerView.adapter = mAdapter
        mAdapter.addChildClickViewIds(R.id.iv_uninstall)
        mAdapter.setOnItemChildClickListener { _, _, position ->
            PermissionDialogs.showTitledDialog(requireContext(), installedApps[position].appName) {
                FileCleaner.hasStoragePermission()
                // Kept in a field because the result arrives later in onActivityResult, which
                // removes the row at this index; only the most recent confirmation is remembered.
                selectedPosition = position

                val action = Intent.ACTION_UNINSTALL_PACKAGE

                val intent = Intent(action).apply {
                        data = Uri.parse("package:${installedApps[position].appPackageName}")
                        // Asks the uninstaller to report back, which gives onActivityResult either
                        // RESULT_OK or a failure code.
                        putExtra(Intent.EXTRA_RETURN_RESULT, true)
                    }

                startActivityForResult(intent, 1)
            }
        }


        // Runs before the background load, so on first load the list is still empty and the empty
        // view is set up ahead of the data.
        if (mAdapter.data.size == 0) {
            EmptyViewFactory.buildEmptyView(requireContext(), mAdapter)
        }
        launch(Dispatchers.IO) {
            val apkFiles = ApkFileRepository.instance.getCachedApps()
            val usageStatsManager = requireActivity().getSystemService(UsageStatsManager::class.java) as UsageStatsManager
            // The window starts at boot in wall-clock time: with currentTimeMillis 1,000,000 and
            // elapsedRealtime 400,000 it covers 600,000 to 1,000,000 ms; the result map is keyed
            // by package name.
            val usageStatsMap = usageStatsManager.queryAndAggregateUsageStats(
                System.currentTimeMillis() - SystemClock.elapsedRealtime(), System.currentTimeMillis()
            )

            val rarelyUsed = mutableListOf<AppInformationModel>()
            // 筛选开机以来未在前台使用过的应用
            usageStatsMap.forEach { (key, value) ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (value.totalTimeVisible <= 0) {
                        // The installed app whose package matches adds its entry.
                        apkFiles.forEach {
                            if (it.apkPackageName == value.packageName) {
                                val appInfo = AppInformationModel(
                                    it.appIcoPath, it.apkName, it.fileSize, it.apkPackageName
                                )
                                // Entries are collected on the IO thread and moved into the
                                // adapter's list on Main, just before the adapter is told.
                                rarelyUsed.add(appInfo)
                            }
                        }
                    }
                } else {
                    if (value.totalTimeInForeground <= 0) {
                        // Every cached app is scanned for each usage entry, so a package listed
                        // twice in the cache produces two rows.
                        apkFiles.forEach {
                            if (it.apkPackageName == value.packageName) {
                                val appInfo = AppInformationModel(
                                    it.appIcoPath, it.apkName, it.fileSize, it.apkPackageName
                                )
                                rarelyUsed.add(appInfo)
                            }
                        }
                    }
                }
            }
            withContext(Dispatchers.Main)
            {
                installedApps.addAll(rarelyUsed)
                // A full refresh is used because any number of rows may have been appended at
                // once.
                mAdapter.notifyDataSetChanged()
            }

        }


    }

    override fun initListener() {
    }


    private var selectedPosition = -1

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    ToastUtils.showShort("卸载成功")
                    // Removing from the backing list and then notifying the same index keeps the
                    // adapter's positions consistent with installedApps.
                    installedApps.removeAt(selectedPosition)
                    mAdapter.notifyItemRemoved(selectedPosition)
                    adBridge.startInterstitial(requireActivity())
                } else {
                    ToastUtils.showShort("卸载失败")
                }
            }
        }
        // Called for every request code, so results this fragment does not handle still reach the
        // base class.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
