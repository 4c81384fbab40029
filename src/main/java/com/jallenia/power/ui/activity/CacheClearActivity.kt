/*
 * Shows a list of installed apps with cached data, lets the user pick some, and clears their cache
 * once an ad has been shown and storage access is granted. loadData starts a background scan that
 * fills cacheModels, then recyclerSetup binds the list and the click handlers, which keep
 * selectedIndexes, selectedPackages and selectedSize in step with each row's isSelect flag. The
 * clear button runs requestStoragePermission, then requestPermission, then cacheHelper.cleanCache,
 * whose ClearResultAction opens CacheClearingActivity and finishes this screen. splashShowing,
 * shouldShowAdOnResume, isAdRequested and isAdShown decide when showAd runs and when clearing is
 * allowed.
 */
package com.jallenia.power.ui.activity

import android.annotation.SuppressLint
import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.storage.StorageManager
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.jallenia.ad.SQAdManager
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.adapter.AdapterAppCache
import com.jallenia.power.config.CustomDecoration
import com.jallenia.power.databinding.ActivityCacheClearBinding
import com.jallenia.power.model.AppCacheModel
import com.jallenia.power.ui.fragment.CacheTipsDialogFragment
import com.jallenia.power.ui.main.AdBaseActivity
import com.jallenia.power.util.CommonUtil
import com.jallenia.power.util.ApkFileRepository
import com.didichuxing.doraemonkit.util.ToastUtils
import java.math.BigDecimal
import java.util.UUID
import com.jallenia.power.cache.OnCachePermitListener
import com.jallenia.power.cache.PackageCacheManager as ClearHelper
import com.jallenia.power.cache.PermitRequestConfig
import kotlinx.coroutines.Dispatchers
import unnamed.IntentFactory
import unnamed.PermissionDialogs as PermissionDialog
import unnamed.PermissionDialogs as PermissionGate
import unnamed.PreferenceStore
import unnamed.appDetailsSettingsIntent
import unnamed.formatSize
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CacheClearActivity :
    AdBaseActivity<BaseViewModel<*>, ActivityCacheClearBinding>() {

    /**
     * Total bytes of every listed cache; ClearResultAction lowers it by the freed amount, and the
     * back dialog shows it formatted.
     */
    var cacheSize: Long = 0L
    /**
     * Bytes currently selected, kept as a Double so it can be divided into megabytes for the
     * labels.
     */
    var selectedSize =  0.0

    lateinit var progressText:TextView
    lateinit var splashLayout:ConstraintLayout
    lateinit var backButton: ImageView
    lateinit var lottieView: LottieAnimationView
    lateinit var sizeText: TextView
    lateinit var appList: RecyclerView
    lateinit var adapter: AdapterAppCache
    lateinit var selectIcon:ImageView
    lateinit var clearText:TextView
    lateinit var selectText:TextView
    lateinit var selectLayout: LinearLayout

    /**
     * Package names passed to cleanCache; must match the rows whose isSelect is true.
     */
    val selectedPackages = mutableListOf<String>()
    var cacheModels : MutableList<AppCacheModel> = mutableListOf()
        private set

    /**
     * Row positions that are selected; cleared and rebuilt by the select-all toggle.
     */
    var selectedIndexes = mutableSetOf<Int>()
        private set

    /**
     * Built with the activity at construction, and used for the cache query, the permission check
     * and the clearing.
     */
    val cacheHelper = ClearHelper(this)

    /**
     * Set when clearing starts; while true, row clicks and the select-all toggle do nothing; a
     * denied permission resets it.
     */
    var actionInProgress = false

    /**
     * Set once showAd actually requests an ad; after that, onResume no longer triggers showAd.
     */
    private var isAdRequested = false

    /**
     * Gate for the clear button: clicks are ignored until an ad callback sets this to true.
     */
    var isAdShown = false

    /**
     * Package name to cache bytes, filled on the IO thread and handed to queryCache.
     */
    var packageCacheSizes = mutableMapOf<String, Long>()
        private set

    /**
     * True until the transition animation finishes; back presses are swallowed while it is true.
     */
    var splashShowing = true

    /**
     * Cleared by onStop during the splash, so that onResume shows the ad instead of the animation
     * callback.
     */
    var shouldShowAdOnResume = true

    /**
     * Handles adType intent for full/reward ads.
     */
    private fun prepareAdFromIntent() {
        // Only the "full" type is preloaded here; any other value, or no extra, does nothing.
        when (intent.getStringExtra("adType")) {
            "reward" -> Unit  // reward handled in showAd()
            "full" -> adPreloader.prepareFull(this)
        }
    }

    private fun requestStoragePermission() {
        // Marks the action as running before any permission step, so selection is frozen while the
        // dialogs are up.
        actionInProgress = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            // On Android 11+ without all-files access, the app is first excluded from background
            // handling, then the same permission flow runs.
            adBridge.excludeFromBackground()
            doAfterPermissionGranted()
        } else {
            doAfterPermissionGranted()
        }
    }

    /**
     * Does nothing without usage-stats permission; the permission dialog in showAd calls this
     * again once the user comes back.
     */
    private fun getCacheDataList() {
        if (CommonUtil.checkUsagePermission()) {
            launch(Dispatchers.IO) {
                ApkFileRepository.instance.getCachedApps().forEach {
                    // A context for each cached package, so that getAppCacheBytes queries that
                    // package's own uid.
                    var packageContext = createPackageContext(it.apkPackageName, CONTEXT_IGNORE_SECURITY)
                    packageCacheSizes[it.apkPackageName] = getAppCacheBytes(packageContext)
                }
                // The helper's result map, not packageCacheSizes itself, decides which rows
                // appear; entries of zero bytes or less are skipped.
                cacheHelper.queryCache(this@CacheClearActivity, packageCacheSizes).apply {
                    forEach { (packageName, size) ->
                        if (size > 0) {
                            // Each new row starts selected, so both totals grow together; for
                            // example, two apps of 1,048,576 bytes each give selectedSize
                            // 2,097,152.
                            cacheModels.add(
                                AppCacheModel(
                                    packageManager.getApplicationIcon(packageName),
                                    packageManager.getApplicationLabel(
                                        packageManager.getApplicationInfo(
                                            packageName,
                                            0
                                        )
                                    ).toString(),
                                    size,
                                    packageName,
                                    true
                                )
                            )
                            selectedIndexes.add(cacheModels.size)
                            selectedPackages.add(packageName)
                            selectedSize += size
                            cacheSize += size
                        }
                    }
                }
                // The list is only bound after the scan, on the main thread, because recyclerSetup
                // touches views.
                withContext(Dispatchers.Main) { getCacheDataListOnMain() }
            }
        }
    }

    private fun getCacheDataListOnMain() {
        recyclerSetup()
    }

    /**
     * Binds cacheModels to the list and installs the row, clear and select-all handlers, and sets
     * the labels from the totals the scan built.
     */
    private fun recyclerSetup() {
        appList.addItemDecoration(CustomDecoration(20))
        adapter = AdapterAppCache(this, R.layout.item_cache_info, cacheModels)
        appList.adapter = adapter
        adapter.setOnItemClickListener { _, view, position ->
            if (actionInProgress) return@setOnItemClickListener

            // The row's checkbox view state, not the model, decides whether this click selects or
            // deselects.
            val checkbox = view.findViewById<ImageView>(R.id.iv_item_select)
            if (!checkbox.isSelected) {
                selectedIndexes.add(position)
                selectedPackages.add(cacheModels[position].packageName)
                cacheModels[position].isSelect = true
                checkbox.isSelected = true
                selectedSize += cacheModels[position].cacheSize
                // Bytes to megabytes, rounded half up to two places: 1,572,864 bytes gives 1.50.
                sizeText.text =
                    BigDecimal(selectedSize.div(1024).div(1024)).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toString()

                clearText.text =
                    "清理" + BigDecimal(selectedSize.div(1024).div(1024)).setScale(2, BigDecimal.ROUND_HALF_UP) + "MB"

                // Scans every model after a selection; only when none is left unselected does the
                // select-all control switch to its selected state.
                var isSelectAll = true
                cacheModels.forEach {
                    if (!it.isSelect) {
                        isSelectAll = false
                        return@forEach
                    }
                }
                if (isSelectAll) {
                    selectText.text = "取消全选"
                    selectIcon.isSelected = true
                }
            } else {
                // Deselecting always clears the select-all state, since at least one row is now
                // unselected.
                selectedPackages.remove(cacheModels[position].packageName)
                selectedIndexes.remove(position)
                selectedSize -= cacheModels[position].cacheSize
                sizeText.text =
                    BigDecimal(selectedSize.div(1024).div(1024)).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toString()
                cacheModels[position].isSelect = false
                checkbox.isSelected = false
                clearText.text =
                    "清理" + BigDecimal(selectedSize.div(1024).div(1024)).setScale(2, BigDecimal.ROUND_HALF_UP) + "MB"
                selectText.text = "全选"
                selectIcon.isSelected = false
            }
        }
        appList.adapter = adapter
        sizeText.text =
            BigDecimal(selectedSize.div(1024).div(1024)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toString()
        clearText.text =
            "清理" + BigDecimal(selectedSize.div(1024).div(1024)).setScale(2, BigDecimal.ROUND_HALF_UP) + "MB"
        // Clear runs only after an ad callback has set isAdShown.
        clearText.setOnClickListener {
            if (isAdShown) {
                requestStoragePermission()
            }
        }

        selectLayout.setOnClickListener {
            if (actionInProgress) return@setOnClickListener
            // The icon state picks the branch: selected means everything is deselected, otherwise
            // everything is selected.
            if (selectIcon.isSelected) {
                selectedSize = 0.0
                selectText.text = "全选"
                selectIcon.isSelected = false
                cacheModels.forEach {
                    it.isSelect = false
                    selectedIndexes.clear()
                }
                clearText.text = "清理0MB"
                sizeText.text = "0"
                selectedPackages.clear()
            } else {
                selectText.text = "取消全选"
                selectIcon.isSelected = true
                // selectedSize is reset before summing, so selecting all after a partial selection
                // does not count rows twice.
                selectedSize = 0.0
                selectedPackages.clear()
                cacheModels.forEach {
                    it.isSelect = true
                    selectedIndexes.add(cacheModels.indexOf(it))
                    selectedSize += cacheModels[cacheModels.indexOf(it)].cacheSize
                    selectedPackages.add(it.packageName)
                }
                clearText.text =
                    "清理" + BigDecimal(selectedSize.div(1024).div(1024)).setScale(2, BigDecimal.ROUND_HALF_UP) + "MB"
                sizeText.text =
                    BigDecimal(selectedSize.div(1024).div(1024)).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toString()
            }
            // Redraws every row so the checkboxes follow the changed isSelect flags.
            adapter.notifyDataSetChanged()
        }
    }

    private fun requestPermission() {
        // Runs the permission check on the IO thread; if access is already granted, the selected
        // packages are cleared right away.
        launch(Dispatchers.IO) {
            if (cacheHelper.isPermissionGranted(this@CacheClearActivity)) {
                cacheHelper.cleanCache(
                    this@CacheClearActivity,
                    selectedPackages,
                    ClearResultAction(this@CacheClearActivity)
                )
            } else {
                // A child coroutine of the same scope asks for permission when access is missing.
                launch {
                    cacheHelper.requestPermission(
                        this@CacheClearActivity,
                        PermitRequestConfig(object : OnCachePermitListener {
                            override suspend fun onBeforeReqOpenDocTree(): Boolean {
                                // Keeps the app out of background handling while the system picker
                                // is open, and shows the tip before it.
                                adBridge.excludeFromBackground()
                                PermissionDialog.showPermissionTip(this@CacheClearActivity)
                                // Returning true lets the request proceed after the tip is
                                // shown.
                                return true
                            }

                            override fun onPermitResult(granted: Boolean, message: String?) {
                                if (granted) {
                                    // On a grant, the whole chain runs again, so the permission
                                    // check passes and cleanCache runs.
                                    requestStoragePermission()
                                } else {
                                    ToastUtils.showShort(message)
                                    actionInProgress = false
                                    // The message is compared to an exact string; only on that
                                    // match is the settings/finish dialog offered.
                                    if (message == "必要权限被永久拒绝,请到设置界面开启此权限") {
                                        PermissionDialog.showGrantDialog(
                                            this@CacheClearActivity,
                                            {
                                                startActivity(appDetailsSettingsIntent(packageName))
                                            },
                                            {
                                                finish()
                                            }
                                        )
                                    }
                                }
                            }

                            override suspend fun onBeforeReqManageAllFiles(): Boolean {
                                adBridge.excludeFromBackground()
                                PermissionDialog.showPermissionTip(this@CacheClearActivity)
                                return true
                            }
                        })
                    )
                }
            }
        }
    }

    private fun doAfterPermissionGranted() = requestPermission()

    private fun showAd() {
        // While the app's own splash ad is showing, this re-posts itself every second until it is
        // gone.
        if (SQAdManager.isReSplash()) {
            // 有开屏广告：等待1s后再弹广告
            mainHandler.postDelayed({ showAd() }, 1000)
        } else {
            // 无开屏广告：直接弹广告
            isAdRequested = true
            // "reward" plays a rewarded video; any other value, including a missing one passed on
            // as "null", goes to the interstitial path.
            when (intent.getStringExtra("adType")) {
                "reward" -> {
                    adBridge.startRewardVideo(
                        this,
                        {
                            PermissionGate.openPermissionGuideDelayed(this)
                        },
                        {
                            isAdShown = true
                        },
                        {
                            // After the ad, the usage-access dialog is shown if needed; its
                            // callback reruns the scan so the list can fill.
                            isAdShown = true
                            if (!CommonUtil.checkUsagePermission()) {
                                adBridge.excludeFromBackground()
                                PermissionDialog.showPermissionDetail(
                                    true,
                                    "使用情况",
                                    this,
                                    {
                                        getCacheDataList()
                                    }
                                )
                            }
                        }
                    )
                }

                else -> {
                    IntentFactory.showInterstitial(
                        intent.getStringExtra("adType") ?: "null",
                        adBridge,
                        this
                    ) {
                        isAdShown = true
                        if (!CommonUtil.checkUsagePermission()) {
                            adBridge.excludeFromBackground()
                            PermissionDialog.showPermissionDetail(
                                true,
                                "使用情况",
                                this,
                                {
                                    getCacheDataList()
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Cache bytes for the package of the given context, read from StorageStatsManager; below
     * Android O it shows a toast and returns 0.
     */
    fun getAppCacheBytes(context: Context): Long {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val storageStatsManager =
                context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            val storageVolumes = storageManager.storageVolumes
            var storageBytes = 0L
            // only the first storage volume is queried
            for (storageVolume in storageVolumes) {
                // A volume without a UUID is the primary storage, which StorageStatsManager knows
                // as UUID_DEFAULT.
                val uuid = if (storageVolume.uuid == null) StorageManager.UUID_DEFAULT else UUID.fromString(storageVolume.uuid)
                val storageStats = storageStatsManager.queryStatsForUid(uuid, getAppUid(context, context.packageName))
                storageBytes = storageStats.cacheBytes
                break
            }
            storageBytes
        }else{
            ToastUtils.showShort("版本过低不支持")
            0
        }
    }

    fun getAppUid(context: Context, packageName: String?): Int {
        val pm = context.packageManager
        // Throws if packageName is null or the package is not installed.
        val applicationInfo = pm.getApplicationInfo(packageName!!, PackageManager.GET_META_DATA)
        return applicationInfo.uid
    }

    /**
     * Completion callback for cleanCache: takes the bytes that were freed, stores the cache that
     * is left, and moves to the result screen.
     */
    inner class ClearResultAction(private val activity: CacheClearActivity) : (Long) -> Unit {
        override fun invoke(freedBytes: Long) {
            activity.cacheSize -= freedBytes
            // Stores the remaining total formatted to one decimal place, for example 3,145,728
            // bytes left after the clear.
            PreferenceStore.put("cacheSize", formatSize(activity.cacheSize, 1))
            Intent(activity, CacheClearingActivity::class.java).apply {
                // A zero or negative result shows "0KB" instead of a formatted size.
                putExtra("cacheSize", if (freedBytes > 0) formatSize(freedBytes, 1) else "0KB")
                putExtra("adType", "null")
            }.also { activity.startActivity(it) }
            // Finishes this screen so that going back from the result screen does not return to a
            // list that has been cleared.
            activity.finish()
        }
    }

    private fun onBackClicked() {
        // Sends the toolbar back through the same path as the hardware key; the null event is
        // never read for KEYCODE_BACK.
        onKeyDown(KeyEvent.KEYCODE_BACK, null)
    }

    override fun getLayoutId(): Int = R.layout.activity_cache_clear

    override fun initDataObserver() {}

    override fun initView() {
        // The binding's view names differ from the field names; this mapping fixes which view each
        // field updates.
        with(binding){
            lottieView = loadingAnimation
            this@CacheClearActivity.progressText = progressText
            backButton = backImage
            this@CacheClearActivity.sizeText = totalSizeText
            appList = recyclerView
            splashLayout = rootLayout
            selectIcon = cleanImage
            clearText = statusText
            selectText = sizeText
            selectLayout = otherLayout
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("SetTextI18n")
    override fun loadData() {
        // The animation loops until the screen closes; the separate transition animation controls
        // when the ad starts.
        lottieView.setAnimation("lottie_cache_clear.json")
        lottieView.repeatCount = LottieDrawable.INFINITE
        lottieView.playAnimation()
        prepareAdFromIntent()
        // The select-all control starts selected to match the scan, which preselects every row.
        selectIcon.isSelected = true
        backButton.setOnClickListener { onBackClicked() }

        getCacheDataList()

        CommonUtil.startPlayTransitionLottie(
            this,
            progressText,
            splashLayout
        ) {
            splashShowing = false
            isAdShown = false
            // If onStop ran during the splash, the ad is left to onResume instead of being shown
            // here.
            if (shouldShowAdOnResume) {
                showAd()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // splash階段はback無効
        if (splashShowing) {
            // Returns before super, so a back press during the splash neither opens the dialog nor
            // reaches the default handling.
            return false
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back opens a tips dialog with the remaining cache size instead of closing the
            // screen; the dialog decides what happens next.
            val dialog = CacheTipsDialogFragment()
            Bundle().apply {
                putString("cacheSize", formatSize(cacheSize, 1))
            }.also { dialog.arguments = it }
            dialog.show(supportFragmentManager, "cacheDialog")
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        
        // Once an ad has been requested, resuming never triggers another one.
        if (isAdRequested) return
        
        // Only reached after onStop during the splash; if the splash is already over, the ad shows
        // now, and the flag is reset either way.
        if (!shouldShowAdOnResume) {
            if (!splashShowing) {
                showAd()
            }
            shouldShowAdOnResume = true // 重置标志
        }
    }

    override fun onStop() {
        super.onStop()
        // 开屏动画期间离开页面时，改由 onResume 弹广告
        if (splashShowing) {
            // Tells the end-of-splash callback not to show the ad while the screen is not visible.
            shouldShowAdOnResume = false
        }
    }
}
