/*
 * Shows network diagnosis tools as two grids, both built from one NetworkDiagnosisConfig, with a
 * banner ad above them, and opens the tool that the user taps. initView first calls loadItems to
 * copy the config's item lists and then setupRecyclerViews to build the grids from those lists, so
 * that order must hold. A tap goes through onItemClick, which checks connectivity and
 * reachability. For function1 to function9 it then shows a confirm dialog and an ad. Every path
 * ends in runGated, which consults the optional pendingGate before navigateTo. navigateTo maps the
 * item's DiagnosisType to an activity launch, passing values taken from settings.
 */
package com.jallenia.tools.wifi.ui.fragment

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jallenia.tools.R
import com.jallenia.tools.activity.IpActivity
import com.jallenia.tools.activity.NetWorkLibActivity
import com.jallenia.tools.activity.ScanningInternetLibActivity
import com.jallenia.tools.activity.TestSpeedLibActivity
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.model.CheckEnum
import com.jallenia.tools.model.TestSpeedEnum
import unnamed.AdLoader
import unnamed.ConfirmDialogHelper
import unnamed.DimenUtil
import com.jallenia.tools.view.GridDividerItemDecoration
import unnamed.DiagnosisType
import unnamed.NetworkDiagnosisConfig
import com.jallenia.tools.wifi.bean.RemoveObstaclesBean
import com.ralterix.android.tools.netlib.RemoveObstaclesActivity
import com.jallenia.tools.wifi.ui.activity.WifiAnalysisActivity
import com.jallenia.tools.wifi.ui.adapter.RemoveObstaclesAdapter
import com.didichuxing.doraemonkit.util.NetworkUtils
import com.didichuxing.doraemonkit.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar

/**
 * Acts as the single click listener for both grids, so onItemClick cannot tell from its own state
 * which grid was tapped and relies only on the bean's type.
 */
class RemoveObstaclesFragment : BaseFragment<BaseViewModel<*>>(),
    OnItemClickListener {

    /**
     * Both adapters are lateinit and assigned only in setupRecyclerViews, so touching them before
     * initView runs throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapterMain: RemoveObstaclesAdapter
    private lateinit var mAdapterSecondary: RemoveObstaclesAdapter
    /**
     * Backing lists handed to the two adapters; loadItems refills them from settings before the
     * adapters are created.
     */
    private val mainItems = ArrayList<RemoveObstaclesBean>()
    private val secondaryItems = ArrayList<RemoveObstaclesBean>()
    /**
     * Single source for every list, layout, size and launch argument used below; navigateTo reads
     * it again at click time, and the whole object is also passed on to RemoveObstaclesActivity.
     */
    private var settings = NetworkDiagnosisConfig()
    /**
     * Optional approval step taking the tapped type and a result callback; while it is null,
     * runGated navigates directly.
     */
    private var pendingGate: ((DiagnosisType, (Boolean) -> Unit) -> Unit)? = null

    companion object {}

    override fun getLayoutId(): Int = R.layout.fragment_remove_obstacles

    /**
     * Steps run in this order: banner, then data, then grids; setupRecyclerViews reads mainItems
     * and secondaryItems to decide visibility, so loadItems must come first.
     */
    override fun initView() {
        val bannerContainer =
            view?.findViewById<FrameLayout>(R.id.banner_container)

        // The banner is only requested when the layout actually contains banner_container;
        // otherwise no ad load is attempted.
        if (bannerContainer != null) {
            AdLoader.loadBanner(
                fragment = this,
                container = bannerContainer
            )
        }

        loadItems()
        setupRecyclerViews()
    }

    override fun initData() {
    }

    /**
     * Clearing before adding keeps the lists from collecting duplicates if initView runs again on
     * the same fragment instance, for example after its view is recreated.
     */
    private fun loadItems() {
        mainItems.clear()
        secondaryItems.clear()

        if (settings.primaryItems.isNotEmpty()) {
            mainItems.addAll(settings.primaryItems)
        }

        if (settings.secondaryItems.isNotEmpty()) {
            secondaryItems.addAll(settings.secondaryItems)
        }
    }

    private fun setupRecyclerViews() {
        // The main grid uses settings.mainLayoutRes per cell and the secondary grid
        // settings.listItemLayoutRes, so the two grids can render the same bean type differently.
        mAdapterMain = RemoveObstaclesAdapter(settings.mainLayoutRes, mainItems)
        mAdapterSecondary = RemoveObstaclesAdapter(settings.listItemLayoutRes, secondaryItems)
        mAdapterMain.setOnItemClickListener(this)
        mAdapterSecondary.setOnItemClickListener(this)

        val mainRecycler = view?.findViewById<RecyclerView>(R.id.rv_main)
        val secondaryRecycler = view?.findViewById<RecyclerView>(R.id.rv_secondary)

        // The column count comes from settings.displayCount; for example, 4 columns with 6 main
        // items gives two rows, the second holding 2 cells.
        mainRecycler?.let { recycler ->
            recycler.layoutManager = GridLayoutManager(
                requireContext(),
                settings.displayCount
            )
            // The divider takes two sizes converted with DimenUtil.dp and a third value passed as
            // is; the main grid feeds it selectedIndex, neutralColor and clearColor.
            recycler.addItemDecoration(
                GridDividerItemDecoration(
                    DimenUtil.dp(
                        settings.selectedIndex
                    ),
                    DimenUtil.dp(
                        settings.neutralColor
                    ),
                    settings.clearColor
                )
            )
            recycler.adapter = mAdapterMain
            // Visibility is set only once, here; an empty list hides the grid with GONE so it
            // takes no space, and nothing later makes it visible again.
            if (mainItems.isEmpty()) {
                recycler.visibility = View.GONE
            }
        }

        // Built the same way as the main grid but with its own column count (columnCount) and
        // divider values (gaugeMax, barCount, overlayColor).
        secondaryRecycler?.let { recycler ->
            recycler.layoutManager = GridLayoutManager(
                requireContext(),
                settings.columnCount
            )
            recycler.addItemDecoration(
                GridDividerItemDecoration(
                    DimenUtil.dp(
                        settings.gaugeMax
                    ),
                    DimenUtil.dp(
                        settings.barCount
                    ),
                    settings.overlayColor
                )
            )
            recycler.adapter = mAdapterSecondary
            if (secondaryItems.isEmpty()) {
                recycler.visibility = View.GONE
            }
        }
    }

    /**
     * Flow of a tap: first a synchronous connection check, then an asynchronous reachability
     * check, then either a confirm dialog plus ad or a direct runGated, depending on the type.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the tapped adapter's data; for example, position 2 is the third bean.
        // The cast holds for both grids because both adapters are built from RemoveObstaclesBean
        // lists.
        val cm = adapter.data[position] as RemoveObstaclesBean
        // A device with no active connection gets a short toast and stops here, before any
        // asynchronous work or dialog starts.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("请先开启网络")
            return
        }
        // Make sure the network is reachable before opening the selected tool
        NetworkUtils.isAvailableAsync { isAvailable ->
            if (!isAdded) return@isAvailableAsync
            // The preceding isAdded check matters because this callback can arrive after the
            // fragment is detached, and requireActivity below would then throw
            // IllegalStateException.
            if (!isAvailable) {
                ToastUtils.showShort("网络正在开小差，请稍后重试")
                return@isAvailableAsync
            }
            // function1 to function9 each require the user to confirm and then sit through an ad;
            // every other type skips both and goes straight to runGated.
            when (cm.type) {
                DiagnosisType.function1 -> {
                    // runGated is reached only through onLoadSuccess inside the confirm action, so
                    // the tool opens only after the user confirms.
                    ConfirmDialogHelper.showConfirm(requireActivity()) {
                        // The feature only opens from onLoadSuccess (after the ad, or at once when
                        // none can show), so if the user dismisses the dialog, nothing is opened.
                        AdLoader.showAd(
                            fragment = this,
                            forceShow = true,
                            onLoadSuccess = {
                                runGated(cm)
                            }
                        )
                    }
                }
                // function2 to function9 repeat the function1 flow exactly; only cm.type differs,
                // and navigateTo later uses it to choose the destination.
                DiagnosisType.function2 -> {
                    ConfirmDialogHelper.showConfirm(requireActivity()) {
                        AdLoader.showAd(
                            fragment = this,
                            forceShow = true,
                            onLoadSuccess = {
                                runGated(cm)
                            }
                        )
                    }
                }
                DiagnosisType.function3 -> {
                    ConfirmDialogHelper.showConfirm(requireActivity()) {
                        AdLoader.showAd(
                            fragment = this,
                            forceShow = true,
                            onLoadSuccess = {
                                runGated(cm)
                            }
                        )
                    }
                }
                DiagnosisType.function4 -> {
                    ConfirmDialogHelper.showConfirm(requireActivity()) {
                        AdLoader.showAd(
                            fragment = this,
                            forceShow = true,
                            onLoadSuccess = {
                                runGated(cm)
                            }
                        )
                    }
                }
                DiagnosisType.function5 -> {
                    ConfirmDialogHelper.showConfirm(requireActivity()) {
                        AdLoader.showAd(
                            fragment = this,
                            forceShow = true,
                            onLoadSuccess = {
                                runGated(cm)
                            }
                        )
                    }
                }
                DiagnosisType.function6 -> {
                    ConfirmDialogHelper.showConfirm(requireActivity()) {
                        AdLoader.showAd(
                            fragment = this,
                            forceShow = true,
                            onLoadSuccess = {
                                runGated(cm)
                            }
                        )
                    }
                }
                DiagnosisType.function7 -> {
                    ConfirmDialogHelper.showConfirm(requireActivity()) {
                        AdLoader.showAd(
                            fragment = this,
                            forceShow = true,
                            onLoadSuccess = {
                                runGated(cm)
                            }
                        )
                    }
                }
                DiagnosisType.function8 -> {
                    ConfirmDialogHelper.showConfirm(requireActivity()) {
                        AdLoader.showAd(
                            fragment = this,
                            forceShow = true,
                            onLoadSuccess = {
                                runGated(cm)
                            }
                        )
                    }
                }
                DiagnosisType.function9 -> {
                    ConfirmDialogHelper.showConfirm(requireActivity()) {
                        AdLoader.showAd(
                            fragment = this,
                            forceShow = true,
                            onLoadSuccess = {
                                runGated(cm)
                            }
                        )
                    }
                }

                else -> {
                    // Types outside function1 to function9, such as function10 to function15, open
                    // without a dialog or ad, still subject to pendingGate.
                    runGated(cm)
                }
            }
        }
    }

    // An optional gate may approve the feature before it is opened
    private fun runGated(cm: RemoveObstaclesBean) {
        // The field is copied into a local so the null check and the call use the same value even
        // if pendingGate is reassigned in between.
        val gate = pendingGate
        if (gate != null) {
            // The gate decides asynchronously; for example, gate(function3) answering false opens
            // nothing and shows nothing, and only true reaches navigateTo.
            gate(cm.type) { ok ->
                if (ok) navigateTo(cm)
            }
        } else {
            navigateTo(cm)
        }
    }

    /**
     * Each DiagnosisType maps to one activity launch, with arguments pulled from settings at click
     * time.
     */
    private fun navigateTo(cm: RemoveObstaclesBean) {
        when (cm.type) {
            DiagnosisType.function1 -> {
                NetWorkLibActivity.startActivity(
                    requireActivity(),
                    settings.loadingLayoutRes,
                    settings.badgeRes,
                    settings.isRunning
                )
            }
            // function2 to function9 all open RemoveObstaclesActivity with identical settings
            // values; cm.type is the only argument that differs, so the activity receives the type
            // that was tapped.
            DiagnosisType.function2 -> {
                RemoveObstaclesActivity.startActivity(
                    requireActivity(),
                    settings.detectLayoutRes,
                    settings.pageOffset,
                    settings.isVisible,
                    cm.type,
                    settings
                )
            }
            DiagnosisType.function3 -> {
                RemoveObstaclesActivity.startActivity(
                    requireActivity(),
                    settings.detectLayoutRes,
                    settings.pageOffset,
                    settings.isVisible,
                    cm.type,
                    settings
                )
            }
            DiagnosisType.function4 -> {
                RemoveObstaclesActivity.startActivity(
                    requireActivity(),
                    settings.detectLayoutRes,
                    settings.pageOffset,
                    settings.isVisible,
                    cm.type,
                    settings
                )
            }
            DiagnosisType.function5 -> {
                RemoveObstaclesActivity.startActivity(
                    requireActivity(),
                    settings.detectLayoutRes,
                    settings.pageOffset,
                    settings.isVisible,
                    cm.type,
                    settings
                )
            }
            DiagnosisType.function6 -> {
                RemoveObstaclesActivity.startActivity(
                    requireActivity(),
                    settings.detectLayoutRes,
                    settings.pageOffset,
                    settings.isVisible,
                    cm.type,
                    settings
                )
            }
            DiagnosisType.function7 -> {
                RemoveObstaclesActivity.startActivity(
                    requireActivity(),
                    settings.detectLayoutRes,
                    settings.pageOffset,
                    settings.isVisible,
                    cm.type,
                    settings
                )
            }
            DiagnosisType.function8 -> {
                RemoveObstaclesActivity.startActivity(
                    requireActivity(),
                    settings.detectLayoutRes,
                    settings.pageOffset,
                    settings.isVisible,
                    cm.type,
                    settings
                )
            }
            DiagnosisType.function9 -> {
                RemoveObstaclesActivity.startActivity(
                    requireActivity(),
                    settings.detectLayoutRes,
                    settings.pageOffset,
                    settings.isVisible,
                    cm.type,
                    settings
                )
            }
            // Opens IpActivity fixed to CheckEnum.PHONE with the empty-state layout, icon and
            // auto-detect flag from settings.
            DiagnosisType.function10 -> {
                IpActivity.startActivity(
                    requireActivity(),
                    CheckEnum.PHONE,
                    settings.emptyLayoutRes,
                    settings.emptyIconRes,
                    settings.isAutoDetect
                )
            }
            // function11, function12 and function13 share TestSpeedLibActivity and the same
            // settings arguments, differing only in the TestSpeedEnum passed (VIDEO, GAME,
            // STREAM).
            DiagnosisType.function11 -> {
                TestSpeedLibActivity.startActivity(
                    requireActivity(),
                    TestSpeedEnum.VIDEO,
                    settings.deviceLayoutRes,
                    settings.errorLayoutRes,
                    settings.columnSpan,
                    settings.itemGap,
                    settings.emptyText
                )
            }
            DiagnosisType.function12 -> {
                TestSpeedLibActivity.startActivity(
                    requireActivity(),
                    TestSpeedEnum.GAME,
                    settings.deviceLayoutRes,
                    settings.errorLayoutRes,
                    settings.columnSpan,
                    settings.itemGap,
                    settings.emptyText
                )
            }
            DiagnosisType.function13 -> {
                TestSpeedLibActivity.startActivity(
                    requireActivity(),
                    TestSpeedEnum.STREAM,
                    settings.deviceLayoutRes,
                    settings.errorLayoutRes,
                    settings.columnSpan,
                    settings.itemGap,
                    settings.emptyText
                )
            }
            // WifiAnalysisActivity receives two layouts, counts, a flag and a color from settings
            // in the order its startActivity expects.
            DiagnosisType.function14 -> {
                WifiAnalysisActivity.startActivity(
                    requireActivity(),
                    settings.headerLayoutRes,
                    settings.pageCount,
                    settings.isEnabled,
                    settings.resultLayoutRes,
                    settings.rowCount,
                    settings.lightGrayColor
                )
            }

            // The longest argument list; the order of these thirteen arguments must match
            // ScanningInternetLibActivity.startActivity, since several share the same type and
            // would be swapped silently if reordered.
            DiagnosisType.function15 -> {
                ScanningInternetLibActivity.startActivity(
                    requireActivity(),
                    settings.cardLayoutRes,
                    settings.footerLayoutRes,
                    settings.spanCount,
                    settings.isChecking,
                    settings.lineCount,
                    settings.backgroundRes,
                    settings.hintIconRes,
                    settings.brandColor,
                    settings.darkTextColor,
                    settings.genericDeviceName,
                    settings.unknownDeviceName,
                    settings.currentDeviceName
                )
            }

            else -> {
            }
        }
    }

    /**
     * Runs on every resume, so the status bar styling is reapplied each time the fragment returns
     * to the foreground, for example after one of the launched activities closes.
     */
    override fun onResume() {
        super.onResume()
        val statusContainer = view?.findViewById<View>(R.id.status_container)
        ImmersionBar.with(
            this
        ).apply {
            // titleBar is applied only when the layout has status_container; without it the bar is
            // still configured, but no view is adjusted.
            statusContainer?.let {
                titleBar(
                    it
                )
            }
            // The font color follows whatever isDarkMode holds when this runs, so a change there
            // shows up on the next resume.
            statusBarDarkFont(isDarkMode)
            // init applies the configuration built by the calls above, so it has to stay last in
            // this block.
            init()
        }
    }
}
