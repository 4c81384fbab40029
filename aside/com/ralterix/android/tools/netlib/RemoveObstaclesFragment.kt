/*
 * Shows a menu of network functions as two grids, and launches the screen for whichever item is
 * tapped. A single RemoveObstaclesConfig supplies the items, the grid layout and most launch
 * arguments. initData copies the config's item sources into the two lists, then binds adapters,
 * layout managers and dividers to the two RecyclerViews. A tap on either grid reaches onItemClick,
 * which checks connectivity and then asks NetworkUtils asynchronously whether the network is
 * usable. A usable result goes through onNetworkChecked to checkAndNavigate, which consults the
 * optional permission gate before navigateToFunction starts the Activity chosen by the item's
 * FunctionType.
 */
package com.ralterix.android.tools.netlib

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.didichuxing.doraemonkit.util.NetworkUtils
import com.didichuxing.doraemonkit.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.GridDividerItemDecoration
import unnamed.AdapterItemClickListener
import unnamed.DeviceType
import unnamed.DimensionUtils
import unnamed.FunctionType
import unnamed.RemoveObstaclesBean
import unnamed.RemoveObstaclesConfig
import unnamed.SpeedTestType

/**
 * Registers itself as the item click listener of both adapters, so taps from either grid share one
 * onItemClick.
 */
class RemoveObstaclesFragment : BaseFragment<BaseViewModel<*>>(), AdapterItemClickListener {

    companion object {

        /**
         * Takes the fragment as a parameter instead of using an instance receiver; it is reached
         * only from the availability callback in onItemClick, after that callback has checked
         * isAdded. A false result shows a short toast and stops without navigating.
         */
        private fun onNetworkChecked(bc: RemoveObstaclesBean, fragment: RemoveObstaclesFragment, b: Boolean) {
            if (!b) {
                ToastUtils.showShort("网络正在开小差，请稍后重试")
                return
            }
            // Every FunctionType, listed or not, ends in checkAndNavigate, so any per-type routing
            // happens only in navigateToFunction.
            when (bc.type) {
                FunctionType.function1,
                FunctionType.function2,
                FunctionType.function3,
                FunctionType.function4,
                FunctionType.function5,
                FunctionType.function6,
                FunctionType.function7,
                FunctionType.function8,
                FunctionType.function9 -> fragment.checkAndNavigate(bc)
                else -> fragment.checkAndNavigate(bc)
            }
        }
    }

    /**
     * Filled by loadItems and passed to the adapters in setupRecyclerViews; their emptiness at
     * setup time decides whether each grid is shown.
     */
    private val mainItems = ArrayList<RemoveObstaclesBean>()
    private val secondaryItems = ArrayList<RemoveObstaclesBean>()
    private lateinit var mainAdapter: RemoveObstaclesAdapter
    private lateinit var secondaryAdapter: RemoveObstaclesAdapter

    override fun getLayoutId(): Int = R.layout.otcCV1ek5I

    /**
     * Order matters: loadItems fills the lists before setupRecyclerViews builds the adapters and
     * runs the empty checks that hide a grid.
     */
    override fun initData() {
        loadItems()
        setupRecyclerViews()
    }

    /**
     * Reapplied on every resume; when the view with id slimc5OK is not found, only the dark-font
     * setting and init are applied.
     */
    override fun onResume() {
        super.onResume()
        val view = getView()?.findViewById<View>(R.id.slimc5OK)
        val ebz = ImmersionBar.with(this)
        if (view != null) {
            ebz.titleBar(view)
        }
        ebz.statusBarDarkFont(statusBarStyle())
        ebz.init()
    }

    /**
     * Left empty; the status bar is configured in onResume instead.
     */
    override fun setupStatusBar() {
    }

    /**
     * Built with its defaults and shared by loading, grid setup and navigation; for function2
     * through function9 it is also passed whole to RemoveObstaclesActivity.
     */
    private var settings = RemoveObstaclesConfig()

    /**
     * Needs a created view and filled lists. Both grids are looked up through getView(), and a
     * RecyclerView that is not found is skipped while its adapter is still created.
     */
    private fun setupRecyclerViews() {
        mainAdapter = RemoveObstaclesAdapter(settings.mainLayoutRes, mainItems)
        secondaryAdapter = RemoveObstaclesAdapter(settings.secondaryLayoutRes, secondaryItems)

        mainAdapter.setOnItemClickListener(this)
        secondaryAdapter.setOnItemClickListener(this)

        val mainRecyclerView = getView()?.findViewById<RecyclerView>(R.id.dTyoHSVH)
        val secondaryRecyclerView = getView()?.findViewById<RecyclerView>(R.id.IpR5)

        // Spacing values go through DimensionUtils.toPixels before reaching the divider
        // decoration, and the span count comes from the config.
        mainRecyclerView?.let { recyclerView ->
            recyclerView.layoutManager = GridLayoutManager(requireContext(), settings.mainSpanCount)
            recyclerView.addItemDecoration(GridDividerItemDecoration(
                DimensionUtils.toPixels(settings.mainSpacingH),
                DimensionUtils.toPixels(settings.mainSpacingV),
                settings.mainDividerColor
            ))
            recyclerView.adapter = mainAdapter
            // Visibility is decided once, here, from the list as it stands at setup.
            if (mainItems.isEmpty()) {
                recyclerView.visibility = View.GONE
            }
        }

        secondaryRecyclerView?.let { recyclerView ->
            recyclerView.layoutManager = GridLayoutManager(requireContext(), settings.secondarySpanCount)
            recyclerView.addItemDecoration(GridDividerItemDecoration(
                DimensionUtils.toPixels(settings.secondarySpacingH),
                DimensionUtils.toPixels(settings.secondarySpacingV),
                settings.secondaryDividerColor
            ))
            recyclerView.adapter = secondaryAdapter
            if (secondaryItems.isEmpty()) {
                recyclerView.visibility = View.GONE
            }
        }
    }

    /**
     * Clearing first keeps repeated calls from duplicating entries; an empty source leaves its
     * list empty, which later hides that grid.
     */
    private fun loadItems() {
        mainItems.clear()
        secondaryItems.clear()

        if (settings.mainItemsSource.isNotEmpty()) {
            mainItems.addAll(settings.mainItemsSource)
        }
        if (settings.secondaryItemsSource.isNotEmpty()) {
            secondaryItems.addAll(settings.secondaryItemsSource)
        }
    }

    /**
     * Both adapters hold RemoveObstaclesBean items, so the cast holds for either grid.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bc = adapter.data[position] as RemoveObstaclesBean
        // With no connection at all, it shows a toast and skips the availability probe.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("请先开启网络")
            return
        }
        // The probe answers later; the isAdded check drops the answer if the fragment was detached
        // meanwhile, since navigation calls requireActivity.
        NetworkUtils.isAvailableAsync { b -> if (isAdded) onNetworkChecked(bc, this, b) }
    }

    /**
     * With a checker set, navigation waits for its callback and runs only on true; a false answer
     * does nothing. The elvis branch runs only when permissionChecker is null, because the let
     * block yields Unit rather than null.
     */
    private fun checkAndNavigate(bc: RemoveObstaclesBean) {
        permissionChecker?.let { checker ->
            checker(bc.type) { granted ->
                if (granted) {
                    navigateToFunction(bc)
                }
            }
        } ?: navigateToFunction(bc)
    }

    // Optional gate asked before opening a function; when null the function opens directly
    private var permissionChecker: ((FunctionType, (Boolean) -> Unit) -> Unit)? = null

    /**
     * Picks the target Activity by FunctionType. function2 through function9 share one
     * RemoveObstaclesActivity call that differs only in the type passed. function11 to function13
     * share TestSpeedLibActivity with different SpeedTestType values. Types not listed open
     * nothing.
     */
    private fun navigateToFunction(bc: RemoveObstaclesBean) {
        when (bc.type) {
            FunctionType.function1 -> {
                // 网络工具库
                NetWorkLibActivity.startActivity(
                    requireActivity(),
                    settings.networkTitle,
                    settings.networkSubtitle,
                    settings.networkIcon
                )
            }
            // The individual page and ad fields are passed alongside the whole settings object,
            // and bc.type tells the Activity which function was chosen.
            FunctionType.function2 -> {
                RemoveObstaclesActivity.startActivity(
                    requireActivity(),
                    settings.pageId,
                    settings.subPageId,
                    settings.showAd,
                    bc.type,
                    settings
                )
            }
            FunctionType.function3 -> {
                RemoveObstaclesActivity.startActivity(
                    requireActivity(),
                    settings.pageId,
                    settings.subPageId,
                    settings.showAd,
                    bc.type,
                    settings
                )
            }
            FunctionType.function4 -> {
                RemoveObstaclesActivity.startActivity(
                    requireActivity(),
                    settings.pageId,
                    settings.subPageId,
                    settings.showAd,
                    bc.type,
                    settings
                )
            }
            FunctionType.function5 -> {
                RemoveObstaclesActivity.startActivity(
                    requireActivity(),
                    settings.pageId,
                    settings.subPageId,
                    settings.showAd,
                    bc.type,
                    settings
                )
            }
            FunctionType.function6 -> {
                RemoveObstaclesActivity.startActivity(
                    requireActivity(),
                    settings.pageId,
                    settings.subPageId,
                    settings.showAd,
                    bc.type,
                    settings
                )
            }
            FunctionType.function7 -> {
                RemoveObstaclesActivity.startActivity(
                    requireActivity(),
                    settings.pageId,
                    settings.subPageId,
                    settings.showAd,
                    bc.type,
                    settings
                )
            }
            FunctionType.function8 -> {
                RemoveObstaclesActivity.startActivity(
                    requireActivity(),
                    settings.pageId,
                    settings.subPageId,
                    settings.showAd,
                    bc.type,
                    settings
                )
            }
            FunctionType.function9 -> {
                RemoveObstaclesActivity.startActivity(
                    requireActivity(),
                    settings.pageId,
                    settings.subPageId,
                    settings.showAd,
                    bc.type,
                    settings
                )
            }
            // Device type is fixed to PHONE here rather than read from settings.
            FunctionType.function10 -> {
                // IP 探测库
                IpActivity.startActivity(
                    requireActivity(),
                    DeviceType.PHONE,
                    settings.speedCode,
                    settings.speedSubCode,
                    settings.showBanner
                )
            }
            // Video, game and stream tests pass the same five tuning values; only the
            // SpeedTestType differs.
            FunctionType.function11 -> {
                // 视频测速
                TestSpeedLibActivity.startActivity(
                    requireActivity(),
                    SpeedTestType.VIDEO,
                    settings.pingCount,
                    settings.threadCount,
                    settings.timeoutMs,
                    settings.bufferSize,
                    settings.retryCount
                )
            }
            FunctionType.function12 -> {
                // 游戏测速
                TestSpeedLibActivity.startActivity(
                    requireActivity(),
                    SpeedTestType.GAME,
                    settings.pingCount,
                    settings.threadCount,
                    settings.timeoutMs,
                    settings.bufferSize,
                    settings.retryCount
                )
            }
            FunctionType.function13 -> {
                // 直播测速
                TestSpeedLibActivity.startActivity(
                    requireActivity(),
                    SpeedTestType.STREAM,
                    settings.pingCount,
                    settings.threadCount,
                    settings.timeoutMs,
                    settings.bufferSize,
                    settings.retryCount
                )
            }
            // All six Wi-Fi arguments are read from settings, not from the device's current
            // connection.
            FunctionType.function14 -> {
                // WiFi 分析
                WifiAnalysisActivity.startActivity(
                    requireActivity(),
                    settings.wifiSsid,
                    settings.wifiBssid,
                    settings.wifiRssi,
                    settings.wifiChannel,
                    settings.wifiFrequency,
                    settings.wifiSecurity
                )
            }
            // Passes twelve scan settings by position, so their order must match the parameter
            // order of ScanningInternetLibActivity.startActivity.
            FunctionType.function15 -> {
                // 网络扫描
                ScanningInternetLibActivity.startActivity(
                    requireActivity(),
                    settings.scanMode,
                    settings.scanTimeout,
                    settings.scanCount,
                    settings.scanFast,
                    settings.scanInterval,
                    settings.scanRetry,
                    settings.scanPort,
                    settings.scanThreads,
                    settings.scanLevel,
                    settings.scanHost,
                    settings.scanDomain,
                    settings.scanTag
                )
            }
            else -> {}
        }
    }

}
