/*
 * Runs a network speed test screen. The start button shows an ad, then starts a test through
 * SpeedTestManager. Its status callbacks drive a dial and the speed and delay labels, and when the
 * test finishes a history row is stored through the view model, which the observed list then
 * shows. The start button's own text also serves as its mode, switching between running a test and
 * opening the acceleration screen. A shared testing flag blocks new tests and the ping, network
 * and scan tools while a run is active. Three site tiles each ping a fixed host and show the
 * round-trip time where a looping animation played.
 */
package com.jallenia.tools.wifi.ui.fragment

import android.Manifest
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.ad.rewardvideo.toColor
import com.jallenia.tools.R
import com.jallenia.tools.activity.NetWorkLibActivity
import com.jallenia.tools.activity.PingLibActivity
import com.jallenia.tools.activity.ScanningInternetLibActivity
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.customview.dashboard.ArcProgressView
import com.jallenia.tools.wifi.ui.activity.NetAccelerationActivity
import com.jallenia.tools.wifi.ui.adapter.SpeedTestFragmentHistoryAdapter
import com.jallenia.tools.wifi.ui.adapter.SptFHHistoryModel
import com.jallenia.tools.wifi.vm.SpeedTestFragmentViewModel
import com.gyf.immersionbar.ImmersionBar
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import unnamed.ByteFormatter
import unnamed.DialogFactory
import unnamed.DimenUtil
import unnamed.GpsStatus
import unnamed.LocationSettingsHelper
import unnamed.Logger
import unnamed.NetworkStatus
import unnamed.PermissionRequester
import unnamed.PingTester
import unnamed.SpeedTestManager
import unnamed.ToastUtils2
import unnamed.clearIcon
import unnamed.setIcon

class SpeedTestFragment : BaseFragment<SpeedTestFragmentViewModel>() {
    companion object {
    }

    /**
     * Highest upload sample seen. It is never reset in this class, so it keeps the peak across
     * every run in this fragment instance.
     */
    private var maxUploadSpeed: Long = 0

    /**
     * Stays null if the layout has no rv_history, in which case every history update below is
     * silently skipped.
     */
    private var historyAdapter: SpeedTestFragmentHistoryAdapter? = null

    /**
     * Set when a test starts. It is cleared by an upload or download error or by completion, and
     * while set it blocks new tests and the ping, network and scan tools.
     */
    private var testing = false

    /**
     * These texts hold the last formatted values and are written into the history row on
     * completion. If no upload sample ever arrives, the row gets "--".
     */
    private var uploadSpeedText = "--"
    private var downloadSpeedText = "--"
    /**
     * Must stay a numeric string, because completion parses it with toInt().
     */
    private var delayText = "0"
    private var maxDownloadSpeed: Long = 0
    override fun onLazyLoad() {
        // The banner is only shown when the layout has the ad container, and this happens before
        // the base class runs its own lazy-load step.
        view?.findViewById<FrameLayout>(R.id.fl_ad_container)?.let {
            showBannerAd(
                it
            )
        }
        super.onLazyLoad()
    }

    override fun getLayoutId(): Int = R.layout.fragment_speed_test

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(isDarkMode).dTyoHSVH(R.id.title_bar).init()
        // Sets up a vertical list with 10 dp transparent dividers, so the items are spaced out but
        // no line is drawn between them.
        view?.findViewById<RecyclerView>(R.id.rv_history)?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
                false
            )
            recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .size(DimenUtil.dpToPx(10)).color(Color.TRANSPARENT).build()
            )
            historyAdapter = SpeedTestFragmentHistoryAdapter().apply { recyclerView.adapter = this }
        }
        bindClickListeners()
        // Loads the stored history. The observer set up in initData renders whatever getHistory
        // emits.
        viewModel.refreshHistory()
    }

    override fun initData() {
        viewModel.getHistory().observe(this) {
            // An empty result installs the empty-state layout instead of a list, and a non-empty
            // one replaces the adapter's data.
            if (it.isEmpty()) {
                historyAdapter?.setEmptyView(R.layout.layout_empty_data)
            } else {
                historyAdapter?.setList(it)
            }
        }
    }

    private fun bindClickListeners() {
        // The label is looked up once, and its text is passed to each click so the handler can
        // branch on the button's current mode.
        val netAccelerateButton = view?.findViewById<TextView>(R.id.tv_start_test)
        view?.findViewById<View>(R.id.btn_start_test)?.setOnClickListener {
            onNetAccelerateClick(netAccelerateButton, it)
        }
        view?.findViewById<View>(R.id.btn_game)?.setOnClickListener { onGameClick(it) }
        view?.findViewById<View>(R.id.btn_social)?.setOnClickListener { onSocialismClick(it) }
        view?.findViewById<View>(R.id.btn_video)?.setOnClickListener { onVideoClick(it) }
        view?.findViewById<View>(R.id.btn_scan_device)?.setOnClickListener { onScanClick(it) }
        view?.findViewById<View>(R.id.btn_ping)?.setOnClickListener { onPingClick(it) }
        view?.findViewById<View>(R.id.btn_network)?.setOnClickListener { onNetworkClick(it) }
    }

    /**
     * Checks the network first. Then the label decides the mode: "网络加速" opens the acceleration
     * screen after an ad and sets the label back to "开始测速"; any other text starts a test after an
     * ad, unless one is already running.
     */
    private fun onNetAccelerateClick(view: TextView?, clickedView: View) {
        // 检查网络状态
        if (!NetworkStatus.isNetworkAvailable()) {
            ToastUtils2.showShort("请开启网络")
            return
        }

        if (view?.text == "网络加速") {
            requestAd(onSuccess = {
                NetAccelerationActivity.startActivity(requireContext(), isDarkMode)
                view?.text = "开始测速"
            })
        } else {
            if (testing) {
                ToastUtils2.showShort("网络测速中，请耐心等候")
                return
            }
            requestAd(onSuccess = {
                checkStoragePermissionAndStartTest()
            })
        }
    }

    /**
     * The test starts only if both read and write storage permissions are held or granted. If
     * either is denied, a toast is shown and no test runs.
     */
    private fun checkStoragePermissionAndStartTest() {
        val permissions = arrayListOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (PermissionRequester.hasPermission(
                requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) &&
            PermissionRequester.hasPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            startNetworkTest()
        } else {
            PermissionRequester.request(requireActivity()).permissions(permissions)
                .onResult { allGranted, _, _ ->
                    if (allGranted) {
                        startNetworkTest()
                    } else {
                        ToastUtils2.showShort("请授予存储权限")
                    }
                }
        }
    }

    /**
     * Each callback is dropped once the activity is null or destroyed. That check comes before any
     * view access, so a late status cannot touch a dead screen.
     */
    private fun startNetworkTest() {
        ToastUtils2.showShort("开始测网速")
        testing = true
        SpeedTestManager.getInstance().startTest { bean, status ->
            if (activity?.isDestroyed != false) {
                return@startTest
            }
            when (status) {

                //ping 信息
                8 -> {
                    // Status 8 stores the ping delay, which completion later parses into the
                    // history row.
                    delayText = bean.netDelay.toString()
                    view?.findViewById<TextView>(R.id.tv_delay)?.text = delayText
                }

                //测试下载中
                1 -> {
                    StringBuilder().append("startTestSpeed: ").append(bean)
                    view?.findViewById<TextView>(R.id.tv_start_test)?.text = "网络测速中"
                    updateStartButtonIcon(false)
                    // Takes the newest sample, so the list must be non-empty whenever status 1
                    // arrives.
                    val currentSpeed =
                        bean.listDownloadingSpeed[bean.listDownloadingSpeed.size - 1] as Long
                    if (currentSpeed > maxDownloadSpeed) {
                        maxDownloadSpeed = currentSpeed
                    }
                    downloadSpeedText = ByteFormatter.format(currentSpeed, 2)
                    view?.findViewById<TextView>(R.id.tv_current_speed)?.text = downloadSpeedText
                    view?.findViewById<TextView>(R.id.tv_download_speed)?.text =
                        downloadSpeedText
                    // Divides by 1024 twice to get the dial's MB/s units. For example, 5,242,880
                    // becomes 5.0, which convertSpeedToAngle maps to an angle of 5.
                    val dashboardSpeed = currentSpeed / 1024f / 1024f
                    val angle = convertSpeedToAngle(dashboardSpeed)
                    view?.findViewById<ArcProgressView>(R.id.arc_speed)?.setAngle(angle)

                }

                //测试下载错误
                3 -> {
                    Logger.log("测试下载速度: 失败")
                    ToastUtils2.showShort("网络超时，请重试");
                    // On a download failure the manager is stopped and the flag cleared, which
                    // re-enables every tool. The dial and the current-speed label are also reset
                    // to zero.
                    SpeedTestManager.getInstance().stop();
                    testing = false;
                    view?.findViewById<TextView>(R.id.tv_start_test)?.text = "开始测速"
                    updateStartButtonIcon(true)

                    view?.findViewById<TextView>(R.id.tv_current_speed)?.text = "0"
                    view?.findViewById<ArcProgressView>(R.id.arc_speed)?.setAngle(0f)
                }

                //测试上传中
                4 -> {
                    val currentSpeed =
                        bean.listUploadSpeed[bean.listUploadSpeed.size - 1] as Long
                    if (currentSpeed > maxUploadSpeed) {
                        maxUploadSpeed = currentSpeed
                    }
                    uploadSpeedText = ByteFormatter.format(currentSpeed, 2)
                    view?.findViewById<TextView>(R.id.tv_current_speed)?.text = uploadSpeedText
                    view?.findViewById<TextView>(R.id.tv_upload_speed)?.text =
                        uploadSpeedText
                    val dashboardSpeed = currentSpeed / 1024f / 1024f
                    val angle = convertSpeedToAngle(dashboardSpeed)
                    view?.findViewById<ArcProgressView>(R.id.arc_speed)?.setAngle(angle)
                }

                //测试上传错误
                6 -> {
                    Logger.log("测试上传速度: 失败")
                    ToastUtils2.showShort("网络超时，请重试");
                    // An upload failure gets the same reset as a download failure. The label goes
                    // back to "开始测速", so the next click runs a new test.
                    SpeedTestManager.getInstance().stop();
                    testing = false;
                    view?.findViewById<TextView>(R.id.tv_start_test)?.text = "开始测速"
                    updateStartButtonIcon(true)
                    view?.findViewById<TextView>(R.id.tv_current_speed)?.text = "0"
                    view?.findViewById<ArcProgressView>(R.id.arc_speed)?.setAngle(0f)
                }

                //ping 整个测速完成
                9 -> {
                    Logger.log("网络测速完成: $bean");
                    // Completion acts only while testing is still true. A finish reported after an
                    // error has already cleared the flag is therefore ignored, and no history row
                    // is saved.
                    if (testing) {
                        ToastUtils2.showShort("测速已完成，您可点击立即进行网络加速")
                        testing = false;
                        // Switching the label to "网络加速" makes the next start-button click open the
                        // acceleration screen instead of testing again.
                        view?.findViewById<TextView>(R.id.tv_start_test)?.text = "网络加速"
                        updateStartButtonIcon(true)
                        view?.findViewById<TextView>(R.id.tv_current_speed)?.text = "0"
                        view?.findViewById<ArcProgressView>(R.id.arc_speed)?.setAngle(0f)
                        // The row stores the current time and the last upload, download and delay
                        // texts. The list is then reloaded so the new row shows.
                        viewModel.addHistory(
                            SptFHHistoryModel(
                                System.currentTimeMillis(),
                                uploadSpeedText,
                                downloadSpeedText,
                                delayText.toInt()
                            )
                        )
                        viewModel.refreshHistory()
                    }
                }
            }
        }
    }

    /**
     * true restores the run icon for an idle button. false removes it while a download is in
     * progress.
     */
    private fun updateStartButtonIcon(isStart: Boolean) {
        if (isStart) {
            view?.findViewById<TextView>(R.id.tv_start_test)?.setIcon(R.drawable.mservice_ic_run)
        } else {
            view?.findViewById<TextView>(R.id.tv_start_test)?.clearIcon()
        }
    }

    private fun onPingClick(view: View) {
        if (testing) {
            ToastUtils2.showShort("正在网络测速中，请耐心等候");
            return;
        }
        requestAd(onSuccess = {
            PingLibActivity.startActivity(
                requireContext(),
                R.layout.mtc_notification_content,
                0, true
            )
        })
    }

    private fun onNetworkClick(view: View) {
        if (testing) {
            ToastUtils2.showShort("正在网络测速中，请耐心等候");
            return;
        }
        // Only fine location is checked beforehand, but both location permissions are requested.
        // The dialog stays up until the request returns.
        requestAd(onSuccess = {
            val permissions = arrayListOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            if (!PermissionRequester.hasPermission(
                    requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                val dialog = DialogFactory.createLocationDialog(requireActivity())
                PermissionRequester.request(requireActivity()).permissions(permissions)
                    .onResult { isAllGranted, grantedList, deniedList ->
                        dialog.dismiss()
                        if (isAllGranted) {
                            openActivityForType("NETWORK")
                        } else {
                            // After a denial, a false rationale usually means the user chose not
                            // to be asked again. In that case location settings are opened,
                            // because asking again would not show a prompt.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                    requireActivity(),
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                )
                            ) {
                                LocationSettingsHelper.openSettings(requireContext())
                            }
                        }
                    }
            } else {
                openActivityForType("NETWORK")
            }
        })
    }

    private fun onScanClick(view: View) {
        if (testing) {
            ToastUtils2.showShort("正在网络测速中，请耐心等候");
            return;
        }
        // Uses the same permission flow as the network tool but ends in the scanning screen.
        requestAd(onSuccess = {
            val permissions = arrayListOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            if (!PermissionRequester.hasPermission(
                    requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                val dialog = DialogFactory.createLocationDialog(requireActivity())
                PermissionRequester.request(requireActivity()).permissions(permissions)
                    .onResult { isAllGranted, grantedList, deniedList ->
                        dialog.dismiss()
                        if (isAllGranted) {
                            openActivityForType("SCANNING")
                        } else {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                    requireActivity(),
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                )
                            ) {
                                LocationSettingsHelper.openSettings(requireContext())
                            }
                        }
                    }
            } else {
                openActivityForType("SCANNING")
            }
        })
    }

    /**
     * Both WiFi and GPS must be on, or only a toast is shown. A type other than "SCANNING" or
     * "NETWORK" opens nothing.
     */
    private fun openActivityForType(type: String) {
        // 检测WiFi和GPS是否开启
        if (!NetworkStatus.isWifiOn() || !GpsStatus.isGpsOn()) {
            ToastUtils2.showShort("请检查WiFi、GPS是否打开")
            return
        }
        if (type == "SCANNING") {
            ScanningInternetLibActivity.startActivity(
                requireContext(),
                R.layout.mtc_statistics_notification,
                R.layout.mtc_notification_more_content,
                0,
                true,
                1,
                R.drawable.mine_smart_lock_cut,
                themeColor = "#2962FF".toColor(),
                explainText = "当前设备"
            )
        } else if (type == "NETWORK") {
            NetWorkLibActivity.startActivity(
                requireContext(),
                R.layout.mtc_notification_schedule,
                0,
                true
            )
        }
    }

    private fun onGameClick(clickedView: View) {
        playSiteAnimation("GAME")
    }

    private fun onSocialismClick(clickedView: View) {
        playSiteAnimation("SOCIALISM")
    }

    private fun onVideoClick(clickedView: View) {
        playSiteAnimation("VIDEO")
    }

    /**
     * Each site type selects its own animation view, delay label and host. An unrecognised type
     * leaves both views null, so nothing on screen changes.
     */
    private fun playSiteAnimation(type: String) {
        val animationView: LottieAnimationView?
        val delayText: TextView?
        val website: String
        when (type) {
            "GAME" -> {
                animationView = view?.findViewById(R.id.lottie_game)
                delayText = view?.findViewById(R.id.tv_game_delay)
                website = "pvp.qq.com"
            }
            "VIDEO" -> {
                animationView = view?.findViewById(R.id.lottie_video)
                delayText = view?.findViewById(R.id.tv_video_delay)
                website = "iqiyi.com"
            }
            "SOCIALISM" -> {
                animationView = view?.findViewById(R.id.lottie_social)
                delayText = view?.findViewById(R.id.tv_social_delay)
                website = "zhihu.com"
            }
            else -> {
                animationView = null
                delayText = null
                website = ""
            }
        }

        // The animation loops with no end until the ping callback pauses and hides it. The delay
        // label stays invisible rather than gone, so the layout keeps its space.
        animationView?.apply {
            visibility = View.VISIBLE
            repeatCount = ValueAnimator.INFINITE
            playAnimation()
        }

        delayText?.apply {
            visibility = View.INVISIBLE
        }

        // Pings the host once. A result of -1 is shown as "80+ms", and any other value is shown
        // as-is, for example 35 gives "35ms".
        PingTester.ping(website, 1) { pingTime ->
            val displayText = if (pingTime.toInt() == -1) "80+" else pingTime.toString()
            delayText?.text = displayText + "ms"

            animationView?.pauseAnimation()
            animationView?.visibility = View.GONE

            delayText?.visibility = View.VISIBLE
        }
    }

    private fun convertSpeedToAngle(speed: Float): Float {
        // 将速度(MB/s)换算为仪表盘角度
        val angle = when {
            speed in 0.0..10.0 -> speed
            speed in 10.0..30.0 -> 2 * speed
            else -> 100f
        }
        Logger.log("zl", "speed = $speed    angle = $angle")
        return angle
    }

}
